/*
 * Defines a suspending booking lookup and the closed set of outcomes it returns, so a when over
 * the result can cover every case.
 */
package unnamed

import com.ba.mobile.connect.ServerCallHelper
import com.ba.mobile.connect.xml.AuthenticateAndGetUpcomingFlightsResponse

interface BookingLookup {
    suspend fun fetchBookingResult(): BookingLookupResult

    sealed interface BookingLookupResult {
        data class SuccessBookingResult(
            val serverCallHelper: ServerCallHelper,
            val bookingResponse: AuthenticateAndGetUpcomingFlightsResponse
        ) : BookingLookupResult

        /**
         * The reason may be null here, while BookingErrorResult always carries one.
         */
        data class SuccessButBookingErrorResult(val reason: String?) : BookingLookupResult

        data class BookingErrorResult(
            val reason: String
        ) : BookingLookupResult

        /**
         * This is a plain class, so two instances are equal only if they are the same object.
         */
        class UnknownBookingResult : BookingLookupResult {
            fun getErrorMessage(): String {
                throw NullPointerException()
            }

            fun getErrorDetails(): String {
                throw NullPointerException()
            }
        }
    }

}
