/*
 * Holds two Boolean flags as StateFlows and runs the booking load through the repository.
 * inProgressFlow exposes the new-booking flag, and completedFlow exposes the refreshing flag.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MyBookingsStateHolder(private val myBookingsFacade: BookingRepository) :
    BookingFlowController {

    private val isRefreshing = MutableStateFlow(false)
    private val isNewBooking = MutableStateFlow(false)

    override fun setNewBooking(isNewBooking: Boolean) {
        this.isNewBooking.value = isNewBooking
    }

    /**
     * Raises the refreshing flag before the suspending load and lowers it only for Empty or Failed
     * outcomes. Any other outcome leaves it true, and the outcome is returned as is.
     */
    override suspend fun decoupleUi(uiDecoupler: Any?): BookingListResult {
        isRefreshing.value = true
        val outcome = myBookingsFacade.loadBookings(uiDecoupler)

        when (outcome) {
            BookingListResult.Empty -> {
                isRefreshing.value = false
            }

            is BookingListResult.Failed -> {
                isRefreshing.value = false
            }
        }

        return outcome
    }

    override val inProgressFlow: StateFlow<Boolean>
        get() = isNewBooking

    override val completedFlow: StateFlow<Boolean>
        get() = isRefreshing

}
