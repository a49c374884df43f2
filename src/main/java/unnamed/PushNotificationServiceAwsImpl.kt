/*
 * Implements the push service on top of the Retrofit push API. Each method builds its request,
 * calls the API and passes the response through requireSuccess, all inside call. call routes the
 * work through the connectivity wrapper and turns an HttpException into a ServiceErrorException
 * when one of its extracted errors has a code alias.
 */
package unnamed

import com.ba.mobile.common.errorhandling.Error
import com.ba.mobile.common.model.bookings.local.FullName
import com.ba.mobile.pushnotifications.model.network.PushNotificationDeregisterRequest
import com.ba.mobile.pushnotifications.model.network.PushNotificationFlightKey
import com.ba.mobile.pushnotifications.model.network.PushNotificationFlightSubscriptionRequestAWS
import com.ba.mobile.pushnotifications.model.network.PushNotificationRegisterRequest
import retrofit2.HttpException

/**
 * Calls the baggage push API, each call inside connectivityRequestWrapper. Of an API error's
 * errors, the first that carries a code alias is thrown as ServiceErrorException, with the API
 * exception as its cause; an API error with none is rethrown as it is.
 */
class PushNotificationServiceAwsImpl(
    private val pushNotificationApi: PushNotificationAwsApi,
    private val connectivityRequestWrapper: SuspendBlockRunner2,
) : PushNotificationServiceAws {

    override suspend fun registerDevice(
        token: String,
        deviceId: String,
        subscriptions: List<String>,
        languageCode: String,
    ) = call {
        pushNotificationApi.registerDevice(
            PushNotificationRegisterRequest(deviceId, token, subscriptions, languageCode)
        ).requireSuccess()
    }

    override suspend fun deregisterDevice(deviceId: String) = call {
        pushNotificationApi.deregisterDevice(PushNotificationDeregisterRequest(deviceId)).requireSuccess()
    }

    override suspend fun registerUpcomingFlights(
        deviceId: String,
        flights: List<PushNotificationFlightKey>,
        frequentFlyerNumber: String,
        fullName: FullName,
    ) = call {
        pushNotificationApi.registerFlightSubscription(
            PushNotificationFlightSubscriptionRequestAWS(deviceId, flights, frequentFlyerNumber, fullName)
        ).requireSuccess()
    }

    /**
     * The try sits inside runSuspend, so the wrapper receives the translated ServiceErrorException
     * or the original HttpException. Exceptions of any other type pass through untouched.
     */
    private suspend fun call(block: suspend () -> Unit?) {
        connectivityRequestWrapper.runSuspend {
            try {
                block()
            } catch (exception: HttpException) {
                // Errors are tried in their extracted order, and the first with a non-null
                // codeAlias is thrown, which ends the loop. For example, errors [no alias, alias
                // X] throw a ServiceErrorException for X.
                exception.extractErrors().forEach { error ->
                    toServiceErrorException(error, exception)?.let { throw it }
                }
                throw exception
            }
        }
    }

    private fun toServiceErrorException(error: Error, cause: HttpException): ServiceErrorException? =
        error.codeAlias?.let { ServiceErrorException(it, error, cause) }
}
