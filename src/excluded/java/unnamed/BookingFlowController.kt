package unnamed

interface BookingFlowController {
    fun setNewBooking(isNewBooking: Boolean)
    /**
     * Suspending call; uiDecoupler is typed Any? and may be null.
     */
    suspend fun decoupleUi(uiDecoupler: Any?): BookingListResult
    val inProgressFlow: nj6<Boolean>
    val completedFlow: nj6<Boolean>
}
