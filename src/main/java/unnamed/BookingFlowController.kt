/*
 * Contract for the booking flow, exposing in-progress and completed states as observable state
 * flows.
 */
package unnamed

import kotlinx.coroutines.flow.StateFlow

interface BookingFlowController {
    fun setNewBooking(isNewBooking: Boolean)
    suspend fun decoupleUi(uiDecoupler: Any?): BookingListResult
    val inProgressFlow: StateFlow<Boolean>
    val completedFlow: StateFlow<Boolean>
}
