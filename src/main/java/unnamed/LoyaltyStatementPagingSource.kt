/*
 * Pages through the loyalty statement in pages of ten, starting at position 1. Each page is
 * fetched through the block runner, logging the page number first. The response's transactions are
 * mapped into TransactionInfo items and paired with the response's total record count.
 */
package unnamed

import com.ba.mobile.account.model.network.LoyaltyStatementResponse

internal class LoyaltyStatementPagingSource(
    private val loyaltyService: LoyaltyStatementApi,
    private val loyaltyStatementMapper: TransactionMapper2,
    private val oAuthWrapper: SuspendBlockRunner,
    val language: String,
) : NetworkBoundPagingSource<LoyaltyStatementResponse, TransactionInfo>() {

    companion object {
        private const val PAGE_SIZE = 10
    }

    override fun getPageSize() = PAGE_SIZE
    /**
     * Positions start at 1, so the first request asks the service for page 1, not page 0.
     */
    override fun getStartPosition() = 1

    override suspend fun fetchRemotePage(position: Int) = oAuthWrapper.runBlock {
        AppLogger.logger.log("Getting loyalty statement at page: %s", position)
        loyaltyService.fetchLoyaltyStatement(position, PAGE_SIZE, language)
    }

    /**
     * Pairs the mapped transactions with totalRecords exactly as received, with no filtering or
     * counting here.
     */
    override fun mapToLocal(remoteData: LoyaltyStatementResponse): PagingLocalResult<TransactionInfo> =
        PagingLocalResult(
            loyaltyStatementMapper.mapTransactions(remoteData.networkTransactions),
            remoteData.totalRecords
        )
}
