/*
 * Gson model for a single warning banner, holding an external-browser flag, a modal type,
 * translations and a banner type. Every field except the browser flag is nullable and defaults to
 * null.
 */
package com.ba.mobile.common.remoteconfig.warningbanner.network

import com.google.gson.annotations.SerializedName

data class WarningBanner(
    @SerializedName("openInExternalBrowser")
    val openInExternalBrowser: Boolean,
    @SerializedName("modalType")
    val modalType: String? = null,
    @SerializedName("translations")
    val translations: List<WarningBannerTranslation>? = null,
    @SerializedName("type")
    val type: String? = null
)
