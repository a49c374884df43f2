package unnamed

interface UiActionHandler{
    /**
     * Handles the given Ui action and returns the outcome.
     */
    suspend fun handleUiAction(uiDecoupler: Any?): Result


    /**
     * All the possible outcomes of handling a Ui action
     */
    sealed interface Result {
        /**
         * Result is sealed, so a when over it must cover all three outcomes.
         */
        data object Success: Result

        data class BookingError(val reason: String): Result

        data class ServiceError(val errorTitle: String, val errorMessage: String): Result
    }
}
