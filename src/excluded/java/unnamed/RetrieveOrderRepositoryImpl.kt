package unnamed

import com.ba.mobile.common.model.shared.AgeCategory
import java.time.Duration

class RetrieveOrderRepositoryImpl(
    private val retrieveOrderService: RetrieveOrderApi,
    private val oAuthWrapper: OAuthWrapper,
) : OrderRepository {

    companion object {
        /**
         * Cached entries in all three stores expire one hour after they were stored.
         */
        private val cacheTimeToLive = Duration.ofHours(1)
    }

    override suspend fun retrieveBookings(
        bookingReferences: List<String>,
        ignoreCache: Boolean
    ): RetrieveOrderListResult {
        // ignoreCache is also part of the key, so forced and normal fetches are cached under
        // separate entries.
        return orderListStore.get(RetrieveOrderListRequest(bookingReferences, ignoreCache), ignoreCache)
    }

    override suspend fun retrieveOrder(
        pnr: String,
        firstName: String,
        lastName: String,
        ageCategory: AgeCategory?,
        ignoreCache: Boolean
    ): RetrieveOrderResult {
        return orderStore.get(RetrieveOrderRequest(pnr, firstName, lastName, ageCategory, ignoreCache), ignoreCache)
    }

    override suspend fun retrieveOrderByLastName(
        pnr: String,
        lastName: String,
        ignoreCache: Boolean
    ): OrderResponse {
        // Lowercasing makes last names differing only by case share one cache entry; the service
        // also receives the lowercased name.
        return passengersStore.get(
            RetrieveOrderPassengersRequest(pnr, lastName.lowercase()),
            ignoreCache
        )
    }

    /**
     * Each map must be declared before its store, because the store's bound references capture the
     * map when the properties initialise in order.
     */
    private val passengersCache = mutableMapOf<RetrieveOrderPassengersRequest, CacheEntry<OrderResponse>>()
    private val passengersStore = CacheFactory.create(
        get = passengersCache::get,
        set = passengersCache::set,
        fetch = {
            oAuthWrapper.runBlock {
                retrieveOrderService.retrieveOrderPassengers(it.pnr, it.lastName).toDomain()
            }
        },
        ttl = cacheTimeToLive
    )

    private val orderCache = mutableMapOf<RetrieveOrderRequest, CacheEntry<RetrieveOrderResult>>()
    private val orderStore = CacheFactory.create(
        get = orderCache::get,
        set = orderCache::set,
        fetch = {
            oAuthWrapper.runBlock {
                retrieveOrderService.retrieveOrder(
                    it.pnr,
                    it.firstName,
                    it.lastName,
                    it.ageCategory,
                    it.ignoreCache
                ).toDomain()
            }
        },
        ttl = cacheTimeToLive
    )

    private val orderListCache = mutableMapOf<RetrieveOrderListRequest, CacheEntry<RetrieveOrderListResult>>()
    private val orderListStore = CacheFactory.create(
        get = orderListCache::get,
        set = orderListCache::set,
        fetch = {
            oAuthWrapper.runBlock {
                retrieveOrderService.retrieveOrderList(it.bookingReferences, it.ignoreCache).toDomain()
            }
        },
        ttl = cacheTimeToLive
    )

    /**
     * Data classes give value equality and hashing, which the cache maps need for their keys.
     */
    data class RetrieveOrderPassengersRequest(val pnr: String, val lastName: String)
    data class RetrieveOrderRequest(
        val pnr: String,
        val firstName: String,
        val lastName: String,
        val ageCategory: AgeCategory?,
        val ignoreCache: Boolean
    )

    /**
     * List keys compare element by element in order, so the same references reordered miss the
     * cache.
     */
    data class RetrieveOrderListRequest(val bookingReferences: List<String>, val ignoreCache: Boolean)
}
