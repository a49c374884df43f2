/*
 * Gson model for the default warning banners, which may be absent, together with a required
 * hours-to-collection integer.
 */
package com.ba.mobile.common.remoteconfig.warningbanner.network

import com.google.gson.annotations.SerializedName

data class DefaultWarningBannerConfig(
    @SerializedName("warningBanners")
    val warningBanners: List<WarningBanner>? = null,
    @SerializedName("hoursToCollection")
    val hoursToCollection: Int
)
