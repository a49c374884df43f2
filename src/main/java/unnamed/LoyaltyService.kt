package unnamed

import com.ba.mobile.customersummary.data.network.response.CustomerDetailsResponse

interface LoyaltyService {

    /**
     * The flag is sent with every request, so callers must choose it each time.
     */
    @wc2("loyalties/v1/members/accounts")
    suspend fun getLoyaltyAccounts(@z85("isPhoenixUIActive") isPhoenixUIActive: Boolean): CustomerDetailsResponse
}
