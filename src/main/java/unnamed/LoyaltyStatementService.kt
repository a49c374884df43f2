package unnamed

import com.ba.mobile.account.model.network.LoyaltyStatementResponse

interface LoyaltyStatementService {

    /**
     * startRecord is passed under the name start, with offset and lang.
     */
    @nl4("/loyalties/v1/members/transactions")
    suspend fun getLoyaltyTransactions(
        @z85("start") startRecord: Int,
        @z85("offset") offset: Int,
        @z85("lang") language: String
    ): LoyaltyStatementResponse

}
