/*
 * Declares a suspending first-booking check that takes an untyped decoupler and completion
 * callback.
 */
package unnamed

interface BookingCheckHandler{
    suspend fun checkFirstBooking(
        uiDecoupler: Any?,
        checkForFirstBookingOnly: Boolean,
        onComplete: () -> Unit
    )
}
