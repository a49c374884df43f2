/*
 * Fetches bookings through an auth-wrapped call, saves them when the response counts as
 * successful, and otherwise maps the response to a booking error or service error result.
 */
package unnamed

import com.ba.mobile.connect.ServerCallHelper
import com.ba.mobile.connect.xml.SoapEnvelope
import com.ba.mobile.connect.xml.sub.MobileBookingError

class AuthenticateAndSaveBookingsImpl(
    private val execClubLoginWrapper: NextBookingsRequester,
    private val saveAllBookingsLegacy: SaveAllBookingsLegacy,
    private val oAuthWrapper: SuspendBlockRunner
) : AuthenticateAndSaveBookings {

    override suspend fun invoke(): AuthenticateAndSaveBookings.BookingResult {
        val response = oAuthWrapper.runBlock {
            execClubLoginWrapper.fetchBookingsWithToken()
        }
        return if (response.isSuccessfulResponse()) {
            saveAllBookingsLegacy.save(response)
            AuthenticateAndSaveBookings.BookingResult.Success
        } else {
            response.getBookingError()?.let {
                AuthenticateAndSaveBookings.BookingResult.BookingError(it.reason)
            } ?: run {
                // A failed response with no booking error must carry a server error, otherwise
                // this throws.
                if (response.serverError == null) throw NullPointerException()
                AuthenticateAndSaveBookings.BookingResult.ServiceError(
                    response.resolveServerError().userTitle,
                    response.resolveServerError().userMessage
                )
            }
        }
    }

    private fun ServerCallHelper.getBookingError(): MobileBookingError? =
        (responseData as? SoapEnvelope)?.body?.getBookingsResponse?.bookingError

    /**
     * Success needs a valid response and either no booking error or one whose code is in the
     * ignored list; for example, a booking error with an unlisted code fails here and the caller
     * returns BookingError.
     */
    private fun ServerCallHelper.isSuccessfulResponse(): Boolean {
        val isIgnoredError = getBookingError()?.let {
            NextBookingsRequester.ignoredErrorCodes.contains(it.code)
        } ?: true
        return hasValidResponse() && isIgnoredError
    }
}
