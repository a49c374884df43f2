/*
 * Top-level warning banner config from Gson, keyed by default and restrictedRoutes. It holds an
 * optional default banner set and an optional list of route-restricted banners.
 */
package com.ba.mobile.common.remoteconfig.warningbanner.network

import com.google.gson.annotations.SerializedName

data class WarningBannerConfig(
    @SerializedName("default")
    val defaultWarningBannerConfig: DefaultWarningBannerConfig? = null,
    @SerializedName("restrictedRoutes")
    val restrictedRoutes: List<WarningBannerRouteRestriction>? = null
)
