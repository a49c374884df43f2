package unnamed

import com.ba.mobile.common.model.shared.AgeCategory
import java.time.Duration

class RetrieveOrderRepositoryImpl(
    private val retrieveOrderService: RetrieveOrderNetworkService,
    private val oAuthWrapper: SuspendBlockRunner,
) : BookingRepository2 {

    companion object {
        /**
         * One hour, passed unchanged to all three stores.
         */
        private val cacheTimeToLive = Duration.ofHours(1)
    }

    override suspend fun retrieveBookings(
        bookingReferences: List<String>,
        ignoreCache: Boolean
    ): RetrieveOrderListResult {
        // The request includes ignoreCache, so lookups with true and with false use different map
        // keys.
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
    ): RetrieveOrderPassengers {
        // Lowercasing makes the cache key case-insensitive, so "Smith" and "SMITH" share one
        // entry, and the service receives the lowercased name.
        return passengersStore.get(
            RetrieveOrderPassengersRequest(pnr, lastName.lowercase()),
            ignoreCache
        )
    }

    /**
     * Each store keeps its entries in the map declared before it.
     */
    private val passengersCache = mutableMapOf<RetrieveOrderPassengersRequest, CachedValue<RetrieveOrderPassengers>>()
    private val passengersStore = createManagedCall<RetrieveOrderPassengersRequest, RetrieveOrderPassengers>(
        getDatabase = { passengersCache[it] },
        saveDatabase = { request, value -> passengersCache[request] = value },
        getNetwork = {
            oAuthWrapper.runBlock {
                retrieveOrderService.retrieveOrderPassengers(it.pnr, it.lastName).toDomain()
            }
        },
        cacheTimeToLive = cacheTimeToLive
    )

    private val orderCache = mutableMapOf<RetrieveOrderRequest, CachedValue<RetrieveOrderResult>>()
    private val orderStore = createManagedCall<RetrieveOrderRequest, RetrieveOrderResult>(
        getDatabase = { orderCache[it] },
        saveDatabase = { request, value -> orderCache[request] = value },
        getNetwork = {
            oAuthWrapper.runBlock {
                // The request's ignoreCache is also forwarded to the service.
                retrieveOrderService.retrieveOrder(
                    it.pnr,
                    it.firstName,
                    it.lastName,
                    it.ageCategory,
                    it.ignoreCache
                ).toDomain()
            }
        },
        cacheTimeToLive = cacheTimeToLive
    )

    private val orderListCache = mutableMapOf<RetrieveOrderListRequest, CachedValue<RetrieveOrderListResult>>()
    private val orderListStore = createManagedCall<RetrieveOrderListRequest, RetrieveOrderListResult>(
        getDatabase = { orderListCache[it] },
        saveDatabase = { request, value -> orderListCache[request] = value },
        getNetwork = {
            oAuthWrapper.runBlock {
                retrieveOrderService.retrieveOrderList(it.bookingReferences, it.ignoreCache).toDomain()
            }
        },
        cacheTimeToLive = cacheTimeToLive
    )

    /**
     * These are data classes, so map lookups compare them field by field and equal requests hit
     * the same cache entry.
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
     * List equality depends on order, so the same references in another order form a separate
     * cache key.
     */
    data class RetrieveOrderListRequest(val bookingReferences: List<String>, val ignoreCache: Boolean)
}
