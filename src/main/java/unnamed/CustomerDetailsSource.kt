/*
 * Suspending source that fetches a customer details response without arguments.
 */
package unnamed

import com.ba.mobile.customersummary.data.network.response.CustomerDetailsResponse

interface CustomerDetailsSource {
    suspend fun fetchCustomerDetails(): CustomerDetailsResponse
}
