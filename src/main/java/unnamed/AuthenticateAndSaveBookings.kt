package unnamed

/**
 * Fetches the signed-in member's bookings and saves them (AuthenticateAndSaveBookingsImpl), for
 * the login flow (LoginBaClubImpl), which reads the outcome as awaitResult.
 */
interface AuthenticateAndSaveBookings {
    suspend operator fun invoke(): BookingResult

    /** The name LoginBaClubImpl uses for [invoke]. */
    suspend fun awaitResult(): BookingResult = invoke()

    sealed interface BookingResult {
        data object Success : BookingResult

        data class BookingError(val reason: String) : BookingResult

        data class ServiceError(val errorTitle: String, val errorMessage: String) : BookingResult
    }
}
