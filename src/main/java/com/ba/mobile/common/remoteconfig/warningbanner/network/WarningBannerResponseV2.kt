/*
 * Wraps the warning banner response around one nullable warningBannerConfig parsed by Gson.
 */
package com.ba.mobile.common.remoteconfig.warningbanner.network

import com.google.gson.annotations.SerializedName

data class WarningBannerResponseV2(
    @SerializedName("warningBannerConfig")
    val warningBannerConfig: WarningBannerConfig? = null,
)
