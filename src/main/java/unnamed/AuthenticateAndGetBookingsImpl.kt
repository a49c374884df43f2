/*
 * Sends the bookings request through oAuthWrapper.runBlock, reads the bookings response out of the
 * returned SOAP envelope, and maps the response validity and any booking error code onto one
 * BookingLookupResult variant.
 */
package unnamed

import com.ba.mobile.connect.xml.SoapEnvelope
import unnamed.BookingLookup.BookingLookupResult

class AuthenticateAndGetBookingsImpl(
    private val execClubLoginWrapper: NextBookingsRequester,
    private val oAuthWrapper: SuspendBlockRunner
) : BookingLookup {

    override suspend fun fetchBookingResult(): BookingLookupResult {
        val execClubResponseHelper =
            oAuthWrapper.runBlock { execClubLoginWrapper.fetchBookingsWithToken() }

        // The safe cast gives null when responseData is not a SoapEnvelope, which leaves both
        // bookingsResponse and bookingErrorSnake null.
        val bookingsResponse = (execClubResponseHelper.responseData as? SoapEnvelope)
            ?.body?.getBookingsResponse

        val bookingErrorSnake = bookingsResponse?.bookingError
        val validError =
            bookingErrorSnake != null && NextBookingsRequester.ignoredErrorCodes.contains(bookingErrorSnake.code)

        return when {
            // && binds tighter than ||, so a valid response without error, or any ignored error
            // code, counts as success; NO_BOOKINGS_SHORT_REFERENCE returns the full response,
            // while other ignored codes return only their reason.
            execClubResponseHelper.hasValidResponse() && bookingErrorSnake == null || validError -> {
                if (validError && bookingErrorSnake?.code != NO_BOOKINGS_SHORT_REFERENCE) {
                    BookingLookupResult.SuccessButBookingErrorResult(
                        reason = bookingErrorSnake?.reason
                    )
                } else {
                    BookingLookupResult.SuccessBookingResult(
                        serverCallHelper = execClubResponseHelper,
                        bookingResponse = bookingsResponse!!
                    )
                }
            }

            bookingErrorSnake != null ->
                BookingLookupResult.BookingErrorResult(reason = bookingErrorSnake.reason)

            else ->
                throw NullPointerException()
        }
    }

    companion object {
        private const val NO_BOOKINGS_SHORT_REFERENCE = "MOB21034"
    }
}
