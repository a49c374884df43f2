package unnamed

import com.ba.mobile.common.errorhandling.Error
import com.ba.mobile.pushnotifications.model.network.PushNotificationDeregisterRequest
import com.ba.mobile.pushnotifications.model.network.PushNotificationFlightIndex
import com.ba.mobile.pushnotifications.model.network.PushNotificationFlightSubscriptionRequest
import com.ba.mobile.pushnotifications.model.network.PushNotificationRegisterRequest
import retrofit2.HttpException

/**
 * Wraps each push registration API call in connectivityRequestWrapper and turns API errors that
 * carry a code alias into ServiceErrorException.
 */
class PushNotificationServiceImpl(
    private val pushNotificationApi: PushRegistrationApi,
    private val connectivityRequestWrapper: ConnectivityRequestWrapper,
) : PushNotificationService {

    override suspend fun registerDevice(
        deviceToken: String,
        customerId: String,
        tags: List<String>,
        appVersion: String
    ) {
        connectivityRequestWrapper.runSuspend {
            try {
                val pushNotificationRegisterRequest = PushNotificationRegisterRequest(
                    customerId,
                    deviceToken,
                    tags,
                    appVersion
                )
                pushNotificationApi.registerDevice(pushNotificationRegisterRequest).requireSuccess()
            } catch (exception: HttpException) {
                // The first error with a code alias is thrown as ServiceErrorException, keeping
                // the API exception as its cause, and later errors are skipped. If no error has an
                // alias, the original exception is rethrown.
                exception.extractErrors().forEach {
                    toBadOtcomAdapterException(it, exception)?.let { e -> throw e }
                }
                throw exception
            } catch (e: Throwable) {
                // Any other failure is logged and then rethrown to the caller. Exceptions
                // thrown from the catch block above are not caught by this sibling catch. The
                // deregister and flight calls have no such catch and let those failures propagate.
                AppLogger.d(e)
                throw e
            }
        }
    }

    override suspend fun unregisterDevice(deviceToken: String) {
        connectivityRequestWrapper.runSuspend {
            try {
                val pushNotificationDeregisterRequest = PushNotificationDeregisterRequest(deviceToken)
                pushNotificationApi.deregisterDevice(pushNotificationDeregisterRequest).requireSuccess()
            } catch (exception: HttpException) {
                exception.extractErrors().forEach {
                    toBadOtcomAdapterException(it, exception)?.let { e -> throw e }
                }
                throw exception
            }
        }
    }

    override suspend fun updateFlightSubscriptions(
        deviceToken: String,
        flightIndexes: List<PushNotificationFlightIndex>,
        customerId: String
    ) {
        connectivityRequestWrapper.runSuspend {
            try {
                val pushNotificationFlightSubscriptionRequest = PushNotificationFlightSubscriptionRequest(
                    deviceToken, flightIndexes, customerId
                )
                pushNotificationApi.registerFlightSubscription(pushNotificationFlightSubscriptionRequest).requireSuccess()
            } catch (exception: HttpException) {
                exception.extractErrors().forEach {
                    toBadOtcomAdapterException(it, exception)?.let { e -> throw e }
                }
                throw exception
            }
        }
    }

    // Errors carrying a code alias become a typed exception; all others yield null.
    private fun toBadOtcomAdapterException(error: Error, cause: HttpException): ServiceErrorException? {
        val codeAlias = error.codeAlias
        return codeAlias?.let { ServiceErrorException(it, error, cause) }
    }

}
