/*
 * Declares a suspending fetch of one page of the loyalty statement, selected by start record,
 * offset and language.
 */
package unnamed

import com.ba.mobile.account.model.network.LoyaltyStatementResponse

public interface LoyaltyStatementApi {
    public suspend fun fetchLoyaltyStatement(
        startRecord: Int,
        offset: Int,
        language: String,
    ): LoyaltyStatementResponse
}
