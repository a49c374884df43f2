/*
 * Declares a suspending booking action with an optional completion callback, returning completion,
 * a service error with optional title, or a booking error.
 */
package unnamed

internal interface BookingUiCallback {

    sealed interface BookingResult {
        object Completed : BookingResult
        data class ServiceError(
            val errorTitle: String?,
            val errorMessage: String
        ) : BookingResult

        data class BookingError(val reason: String) : BookingResult
    }

    suspend fun invoke(
        uiDecoupler: Any,
        onComplete: (Boolean) -> Unit = {}
    ): BookingResult

}
