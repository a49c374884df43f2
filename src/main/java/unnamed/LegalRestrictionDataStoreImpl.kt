/*
 * Stores legal route restrictions as JSON under one key. Reading parses the stored text and falls
 * back to an empty route list when nothing is stored or parsing yields null. The result is stamped
 * with now() at read time. Saving writes only the response, so the saved timestamp is not kept.
 */
package unnamed

import com.ba.mobile.common.remoteconfig.legalrouterestrictions.model.LegalRouteRestrictions
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.time.Instant

class LegalRestrictionDataStoreImpl(
    private val dataStoreManager: KeyValueStore,
    private val now: () -> Instant
) : LegalRestrictionDataStore {

    override suspend fun getLegalRestrictionData(): CachedValue<LegalRouteRestrictions> {
        val gson = Gson()
        val cachedData = dataStoreManager.getString(LEGAL_ROUTE_RESTRICTIONS, "{\"restrictedRoutes\":[]}")
        val restrictedRoutesModel: LegalRouteRestrictions = gson.parseJson(cachedData, LegalRouteRestrictions::class.java)
            ?: LegalRouteRestrictions(emptyList())

        return CachedValue(
            now(),
            restrictedRoutesModel
        )
    }

    override suspend fun saveLegalRestrictions(legalRestriction: CachedValue<LegalRouteRestrictions>) {
        val jsonObject = GsonBuilder().create().toJson(legalRestriction.response)
        dataStoreManager.putString(LEGAL_ROUTE_RESTRICTIONS, jsonObject)
    }

    companion object {
        const val LEGAL_ROUTE_RESTRICTIONS = "LEGAL_ROUTE_RESTRICTIONS"
    }
}
