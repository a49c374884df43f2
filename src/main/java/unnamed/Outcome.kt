package unnamed

/**
 * Because it is sealed, a when over BookingListResult needs only the Empty and Failed branches.
 */
sealed interface BookingListResult {
    object Empty : BookingListResult
    data class Failed(val message: String) : BookingListResult
}
