/*
 * Fetches the next bookings by running a task loader with the OAuth token as the AccessToken
 * parameter, then suspending until the loader delivers. The loader and the suspending caller meet
 * through a CompletableDeferred: the loader completes it once it has a result, and the awaiting
 * coroutine then reports errors and returns the same response. Booking errors are reported to the
 * error listener in preference to server errors, both under the bookings service URL.
 */
package unnamed

import android.content.Context
import com.ba.mobile.connect.ServerCallHelper
import com.ba.mobile.connect.ServerServiceEnum
import com.ba.mobile.connect.model.ServerAsyncTaskLoader
import com.ba.mobile.connect.xml.SoapEnvelope
import kotlinx.coroutines.CompletableDeferred

class NextBookingsRequester(
    private val context: Context,
    private val trackServiceError: FormErrorListener,
    private val oAuthService: OAuthTokenProvider
) {

    suspend fun fetchBookingsWithToken(): ServerCallHelper {
        val params = mutableMapOf<String, Any>()
        params["AccessToken"] = oAuthService.token
        return initiateTaskLoader(params)
    }

    private suspend fun initiateTaskLoader(params: Map<String, Any>): ServerCallHelper {
        val completableDeferred = CompletableDeferred<ServerCallHelper>()
        BookingsTaskLoader(
            context = context,
            service = ServerServiceEnum.GET_NEXTX_BOOKINGS,
            params = params,
            completableDeferred = completableDeferred
        ).startLoading()
        // The await suspends until onHelperDelivered completes the deferred; nothing else here
        // completes it.
        return handleBookingsResponse(completableDeferred.await())
    }

    private fun handleBookingsResponse(response: ServerCallHelper): ServerCallHelper {
        val bookingError =
            (response.responseData as? SoapEnvelope)?.body?.getBookingsResponse?.bookingError
        val serviceName = ServerServiceEnum.GET_NEXTX_BOOKINGS.url
        // A booking error is reported instead of, never alongside, a server error.
        bookingError?.let {
            trackServiceError.onFormError(it.code, it.reason, serviceName)
        } ?: run {
            if (response.hasServerError()) {
                trackServiceError.onFormError(response.serverError.code, response.serverError.serverMessage, serviceName)
            }
        }
        return response
    }

    private class BookingsTaskLoader(
        context: Context,
        service: ServerServiceEnum,
        params: Map<String, Any>,
        private val completableDeferred: CompletableDeferred<ServerCallHelper>
    ) : ServerAsyncTaskLoader(context, service, params,false) {

        override fun deliverResult(response: ServerCallHelper?) = processResult(response)

        override fun onHelperDelivered(response: ServerCallHelper) {
            checkBookingError(response)
            completableDeferred.complete(response)
        }

        // Records whether the response carried the MOB21031 booking error
        private fun checkBookingError(response: ServerCallHelper) {
            val bookingError =
                (response.responseData as? SoapEnvelope)?.body?.getBookingsResponse?.bookingError
            // Each delivery writes the flag: a response without a booking error gives false, since
            // a null code compares unequal, so an earlier true is cleared.
            BookingErrorState.update(
                bookingError?.code.equals(BOOKING_ERROR_LIMIT_CODE)
            )
        }


        /**
         * Starting the loader forces a load right away.
         */
        override fun onStartLoading() = forceLoad()
    }

    companion object {
        private const val BOOKING_ERROR_LIMIT_CODE = "MOB21031"
        val ignoredErrorCodes = listOf("MOB21034", BOOKING_ERROR_LIMIT_CODE)
    }
}
