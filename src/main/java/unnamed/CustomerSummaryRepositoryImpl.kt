/*
 * Builds a managed call from three parts: a cache read, a cache write into an in-memory map keyed
 * by the current access token, and a network fetch mapped to the domain model. getCustomerDetails
 * turns the result into a UiState. A ReasonedException or an HTTP 401 gives the loading state. A
 * CustomerSummaryException gives an error state with its own message resource, and any other error
 * gives the generic error message.
 */
package unnamed

import retrofit2.HttpException

class CustomerSummaryRepositoryImpl(
    private val customerSummaryService: CustomerDetailsSource,
    private val oAuthService: OAuthTokenProvider,
) : CustomerSummaryRepository {
    data class DatabaseCacheKey(
        val accessToken: String?,
    )

    /**
     * The map lives as long as the repository and holds one entry per token value, null included.
     */
    private val summaryCache = mutableMapOf<DatabaseCacheKey, CachedValue<CustomerDetails2>>()

    private val summaryFlow = createManagedCall(
        getDatabase = { key ->
            summaryCache[key]
        },
        saveDatabase = { key, cachedValue ->
            summaryCache[key] = cachedValue
        },
        getNetwork = { _ ->
            val result = customerSummaryService.fetchCustomerDetails()

            result.toDomain()
        },
    )

    override suspend fun getCustomerDetails(): UiState {
        return try {
            val requestKey = DatabaseCacheKey(
                accessToken = oAuthService.token,
            )
            val customerDetails = summaryFlow.get(requestKey)

            UiState.SuccessState(customerDetails)
        } catch (error: Throwable) {
            when (error) {
                is ReasonedException -> UiState.LoadingState

                is CustomerSummaryException -> UiState.ErrorState(
                    error = error,
                    messageRes = error.errorType.errorMessageRes,
                )

                is HttpException -> {
                    val errorCode = error.code()
                    // A 401 Unauthorized response yields the loading state instead of an error
                    // state.
                    if (errorCode == 401) {
                        return UiState.LoadingState
                    }

                    return toErrorState(error)
                }

                else -> toErrorState(error)
            }
        }
    }

    fun toErrorState(throwable: Throwable): UiState.ErrorState {
        return UiState.ErrorState(
            error = throwable,
            messageRes = StringResourceIds.customer_summary_generic_error,
        )
    }

    companion object
}
