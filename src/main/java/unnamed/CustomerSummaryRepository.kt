package unnamed

/**
 * The signed-in customer's summary (details, membership and tier) for My Account and the
 * membership card, as a [UiState]: SuccessState, ErrorState, or LoadingState when the session has
 * expired. Implemented by [CustomerSummaryRepositoryImpl].
 */
interface CustomerSummaryRepository {
    suspend fun getCustomerDetails(): UiState
}
