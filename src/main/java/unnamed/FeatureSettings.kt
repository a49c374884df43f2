package unnamed

import com.ba.mobile.BritishAirwaysApplication

/**
 * The app's feature flags for callers that reach them statically.
 */
object FeatureSettings {

    @JvmStatic
    fun getInstance(): FeatureFlags = BritishAirwaysApplication.getInstance().featureFlags
}
