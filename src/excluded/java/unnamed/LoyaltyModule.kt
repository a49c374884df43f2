package unnamed

import retrofit2.Retrofit

/**
 * Each factory builds a new instance. The chain runs Retrofit to service to repository to paging
 * repository.
 */
object LoyaltyModule {

    fun createLoyaltyApi(
        retrofit: Retrofit
    ): LoyaltyStatementService {
        // Retrofit builds the implementation from the interface's annotations.
        return retrofit.create(LoyaltyStatementService::class.java)
    }

    fun createLoyaltyService(
        loyaltyApi: LoyaltyStatementService
    ): LoyaltyStatementApi {
        return LoyaltyStatementRepository(loyaltyApi)
    }

    fun createLoyaltyStatementMapper(): TransactionMapper {
        return TransactionMapper()
    }

    fun createLoyaltyRepository(
        loyaltyService: LoyaltyStatementApi,
        loyaltyStatementMapper: TransactionMapper,
        oAuthWrapper: OAuthWrapper
    ): LoyaltyRepository {
        return LoyaltyPagingRepository(loyaltyService, loyaltyStatementMapper, oAuthWrapper)
    }
}
