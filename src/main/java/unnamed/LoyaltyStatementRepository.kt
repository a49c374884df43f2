/*
 * Implements LoyaltyStatementApi by passing the start record, offset and language straight to
 * LoyaltyStatementService and returning its response unchanged.
 */
package unnamed

import com.ba.mobile.account.model.network.LoyaltyStatementResponse

class LoyaltyStatementRepository(private val loyaltyApi: LoyaltyStatementService ) : LoyaltyStatementApi {

    override suspend fun fetchLoyaltyStatement(
        startRecord: Int,
        offset: Int,
        language: String
    ): LoyaltyStatementResponse = loyaltyApi.getLoyaltyTransactions(startRecord, offset, language)
}
