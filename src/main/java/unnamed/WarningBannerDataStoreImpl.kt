/*
 * Stores a warning-banner response as JSON under one key in the KeyValueStore. Saving writes only
 * the response and drops its timestamp, so a later fetch wraps the parsed response with the time
 * of the read.
 */
package unnamed

import com.ba.mobile.common.remoteconfig.warningbanner.network.WarningBannerResponseV2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.time.Instant

class WarningBannerDataStoreImpl(private val dataStoreManager: KeyValueStore):
    WarningBannerRepository {
    companion object {
        private const val WARNING_BANNERS_KEY = "WARNING_BANNERS"
    }

    override suspend fun fetchWarningBanner(): CachedValue<WarningBannerResponseV2>? {
        val gson = Gson()
        val legalRestrictionResponse = dataStoreManager.getString(WARNING_BANNERS_KEY)
        // Only a stored response that carries a banner config counts as cached data
        val warningBannerResponse = gson.parseJson(legalRestrictionResponse, WarningBannerResponseV2::class.java)
            ?.takeIf { it.warningBannerConfig != null }
        // Returns null when nothing usable was parsed or the banner config is missing.
        return warningBannerResponse?.let { response ->
            CachedValue(
                timestamp = Instant.now(),
                response = response
            )
        }
    }

    override suspend fun saveWarningBanner(legalRestriction: CachedValue<WarningBannerResponseV2>) {
        val gson = GsonBuilder().create()
        // Only the response is serialised; the CachedValue timestamp is not persisted.
        val json = gson.toJson(legalRestriction.response)
        dataStoreManager.putString(WARNING_BANNERS_KEY, json)
    }
}
