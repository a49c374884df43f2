/*
 * Suspends until a booking outcome arrives: success, a booking error with a reason, or a service
 * error with title and message.
 */
package unnamed

interface BookingStatusProvider {
    suspend fun awaitResult(): BookingResult

    sealed interface BookingResult {
        data object Success : BookingResult

        data class BookingError(val reason: String) : BookingResult

        data class ServiceError(
            val errorTitle: String,
            val errorMessage: String,
        ) : BookingResult
    }
}
