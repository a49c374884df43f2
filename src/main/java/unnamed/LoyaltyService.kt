/*
 * Retrofit GET for member loyalty accounts; the Boolean argument is sent as the isPhoenixUIActive
 * query parameter.
 */
package unnamed

import com.ba.mobile.customersummary.data.network.response.CustomerDetailsResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface LoyaltyService {

    @GET("loyalties/v1/members/accounts")
    suspend fun getLoyaltyAccounts(@Query("isPhoenixUIActive") isPhoenixUIActive: Boolean): CustomerDetailsResponse
}
