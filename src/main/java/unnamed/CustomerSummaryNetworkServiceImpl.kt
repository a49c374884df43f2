/*
 * Fetches customer details from the loyalty API inside oAuthWrapper's block, which wraps
 * connectivityWrapper's block. HTTP failures are logged and rethrown, replaced by a domain
 * exception when an error code alias is recognised.
 */
package unnamed

import com.ba.mobile.customersummary.data.network.response.CustomerDetailsResponse
import retrofit2.HttpException

class CustomerSummaryNetworkServiceImpl(
   val customerSummaryApi: LoyaltyService,
   val connectivityWrapper: ConnectivityRequestWrapper,
   val logger: Logger3,
   val oAuthWrapper: SuspendBlockRunner,
   val featureFlags: FeatureFlags
) : CustomerDetailsSource {

   override suspend fun fetchCustomerDetails(): CustomerDetailsResponse {
      return oAuthWrapper.runBlock {
         connectivityWrapper.runSuspend {
            try {
               // The flag is true only when the saved payment card setting is NEW.
               customerSummaryApi.getLoyaltyAccounts(
                  isPhoenixUIActive = featureFlags.getSavedPaymentCard() == SavedPaymentCard.NEW
               )
            } catch (ex: HttpException) {
               // The first error code alias that maps to a known error replaces the original exception
               val error = ex.extractErrors().mapNotNull {
                  it.codeAlias
               }.asSequence().mapNotNull { CustomerSummaryErrorCode.fromCodeAlias(it) }.firstOrNull()

               // Aliases [unknown, X], with only X recognised, yield CustomerSummaryException(X),
               // while no recognised alias rethrows the original HttpException.
               val result = if (error != null) {
                  CustomerSummaryException(error)
               } else null ?: ex

               // Mapped and unmapped failures are both logged before they are thrown.
               logger.logException(result)
               throw result
            }
         }
      }
   }
}
