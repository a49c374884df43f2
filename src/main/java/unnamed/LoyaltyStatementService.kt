/*
 * Retrofit interface whose suspend call sends start, offset and lang as query parameters to the
 * loyalty transactions endpoint and returns the parsed LoyaltyStatementResponse.
 */
package unnamed

import com.ba.mobile.account.model.network.LoyaltyStatementResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface LoyaltyStatementService {

    @GET("/loyalties/v1/members/transactions")
    suspend fun getLoyaltyTransactions(
        @Query("start") startRecord: Int,
        @Query("offset") offset: Int,
        @Query("lang") language: String
    ): LoyaltyStatementResponse

}
