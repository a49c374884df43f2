/*
 * Exposes loyalty statement transactions as a Paging flow in pages of ten with placeholders,
 * building a fresh paging source whenever the pager asks, since an invalidated source cannot be
 * reused.
 */
package unnamed

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

class LoyaltyPagingRepository(
    private val loyaltyService: LoyaltyStatementApi,
    private val loyaltyStatementMapper: TransactionMapper2,
    private val oAuthWrapper: SuspendBlockRunner
): PagingDataProvider {

    /**
     * Computed once at construction, so every source made later gets the same lowercased tag.
     */
    private val languageTag: String
            = LocaleResolver.resolveLocale().toLanguageTag().lowercase()

    private fun createPagingSource() = LoyaltyStatementPagingSource(
        loyaltyService,
        loyaltyStatementMapper,
        oAuthWrapper,
        language = languageTag
    )

    override fun pagingDataFlow(): Flow<PagingData<TransactionInfo>> {
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                enablePlaceholders = true,
            ),
            pagingSourceFactory = { createPagingSource() }
        ).flow
    }
}
