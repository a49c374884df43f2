/*
 * Fetches transaction details for a params and transaction id pair. It gives createManagedCall the
 * lookup and store functions of an in-memory map, plus a loader that calls the network service
 * inside oAuthWrapper.runBlock.
 */
package unnamed

public class RightToFlyRepositoryImpl(
  private val rightToFlyNetworkService: RightToFlyService,
  private val oAuthWrapper: SuspendBlockRunner,
) : RightToFlyRepository {
  /**
   * The map lives as long as this repository instance, and each entry is keyed by a
   * DatabaseCacheKey.
   */
  private val cache: MutableMap<DatabaseCacheKey, CachedValue<CovidTravelWallet>> =
      LinkedHashMap()
  
  private val managedRightToFlyResponse: CacheStore<DatabaseCacheKey, CovidTravelWallet> =
      createManagedCall<DatabaseCacheKey, CovidTravelWallet>(
      cache::get,
      cache::set,
      { key ->
        oAuthWrapper.runBlock {
          rightToFlyNetworkService.getTransactionDetails(key.covidTravelWalletParams, key.transactionId)
        }
      }
  )
  
  public override suspend fun getTransactionDetails(covidTravelWalletParams: CovidTravelWalletParams,
      transactionId: String): CovidTravelWallet =
      managedRightToFlyResponse.get(DatabaseCacheKey(covidTravelWalletParams, transactionId))
  
  /**
   * As a data class, its equality and hash come from both fields, so lookups depend on how
   * CovidTravelWalletParams defines equality.
   */
  public data class DatabaseCacheKey(
    public val covidTravelWalletParams: CovidTravelWalletParams,
    public val transactionId: String,
  )
}
