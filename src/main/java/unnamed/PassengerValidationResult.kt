package unnamed

import com.ba.mobile.selling.plan.paxselection.PassengerType

/**
 * Outcome of checking the selected passengers against the quoted passenger mix.
 */
sealed interface PassengerValidationResult {
    /** Every type has its count and every passenger is complete. */
    data object Ready : PassengerValidationResult

    /** Nothing to report yet: too many selected, or details still missing. */
    data object Pending : PassengerValidationResult

    /** The selected count does not match the quote; message tells the user. */
    data class TooManyPassengers(val message: String) : PassengerValidationResult

    /** This type still needs passengers chosen. */
    data class NextPassengerToSelect(val passengerType: PassengerType) : PassengerValidationResult
}
