/*
 * A RouteRestriction subtype that adds a nullable list of warning banners and a nullable
 * hours-to-collection count, both read by Gson from JSON.
 */
package com.ba.mobile.common.remoteconfig.warningbanner.network

import com.ba.mobile.common.remoteconfig.routerestrictions.model.RouteRestriction
import com.google.gson.annotations.SerializedName

data class WarningBannerRouteRestriction(
    @SerializedName("warningBanners")
    val warningBanners: List<WarningBanner>? = null,
    @SerializedName("hoursToCollection")
    val hoursToCollection: Int? = null,
): RouteRestriction()
