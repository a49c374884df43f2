/*
 * Pairs a passenger's display text with the action run when that passenger is selected.
 */
package unnamed

data class PayingPassenger(
    val passengerNameText: String,
    val onPassengerSelected: () -> Unit,
)
