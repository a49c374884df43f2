/*
 * Factory functions that wire up the loyalty statement stack, each building a new instance on
 * every call. createLoyaltyApi's result feeds createLoyaltyService.
 */
package unnamed

import retrofit2.Retrofit

object LoyaltyModule {

    fun createLoyaltyApi(
        retrofit: Retrofit
    ): LoyaltyStatementService {
        return retrofit.create(LoyaltyStatementService::class.java)
    }

    fun createLoyaltyService(
        loyaltyApi: LoyaltyStatementService
    ): LoyaltyStatementApi {
        return LoyaltyStatementRepository(loyaltyApi)
    }

    fun createLoyaltyStatementMapper(): TransactionMapper2 {
        return TransactionMapper2()
    }

    /**
     * Combines the service from createLoyaltyService with the mapper and the SuspendBlockRunner
     * into the paging repository.
     */
    fun createLoyaltyRepository(
        loyaltyService: LoyaltyStatementApi,
        loyaltyStatementMapper: TransactionMapper2,
        oAuthWrapper: SuspendBlockRunner
    ): PagingDataProvider {
        return LoyaltyPagingRepository(loyaltyService, loyaltyStatementMapper, oAuthWrapper)
    }
}
