/*
 * Declares a suspending lookup of a booking's passengers from its reference and last name,
 * answered with one of five sealed results.
 */
package unnamed

import androidx.compose.runtime.internal.StabilityInferred
import com.ba.mobile.common.model.bookings.local.FullName

interface BookingPassengerResolver {

    suspend fun resolveGroupBookingPassengers(
        uiDecoupler: Any,
        bookingReference: String,
        lastName: String
    ): BookingPassengersResult

    /**
     * Callers can match exhaustively: three stateless objects, an error carrying a title and
     * message, and a group case carrying passengers and a new booking reference.
     */
    sealed interface BookingPassengersResult {
        @StabilityInferred(parameters = 1)
        object DismissedBookingState : BookingPassengersResult

        @StabilityInferred(parameters = 1)
        object CompletedBookingState : BookingPassengersResult

        @StabilityInferred(parameters = 1)
        object PendingBookingState : BookingPassengersResult

        @StabilityInferred(parameters = 1)
        data class LegacyServiceError(val errorTitle: String, val errorMessage: String) : BookingPassengersResult

        @StabilityInferred(parameters = 0)
        data class
        GroupBookingPassengerRequired(
            val isGroupBooking: Boolean,
            val passengers: List<FullName>,
            val newBookingReference: String
        ) : BookingPassengersResult
    }
}
