package unnamed

import com.ba.mobile.common.model.bookings.local.FullName

/**
 * What a passenger lookup by booking reference and last name found (GetSinglePnrPassengers).
 */
sealed interface PassengersResult {
    /** Several passengers share the name, so one must be chosen from passengers. */
    data class Success(
        val isGroupBooking: Boolean,
        val passengers: List<FullName>,
        val newBookingReference: String,
    ) : PassengersResult

    /**
     * One passenger matched: the booking can be fetched for that first name (bookingReference)
     * under groupBookingReference.
     */
    data class Failure(
        val bookingReference: String,
        val groupBookingReference: String,
    ) : PassengersResult

    object NoPassengers : PassengersResult

    object Unavailable : PassengersResult

    /** The legacy service failed with this title and message. */
    data class LegacyFailure(val errorTitle: String, val errorMessage: String) : PassengersResult
}
