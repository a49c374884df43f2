/*
 * Describes the My Account banner from remote config: per-language texts, an optional primary link
 * URL, and whether the user can dismiss it.
 */
package com.ba.mobile.common.remoteconfig.myaccountbanner.data.network

import com.ba.mobile.common.network.jsonadapter.ZonedDateTimeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

/**
 * The dates are parsed by ZonedDateTimeAdapter. The JSON key isDismissable is spelled differently
 * from the property isDismissible, so the SerializedName must keep that spelling.
 */
data class MyAccountBannerResponse(
    @SerializedName("translations")
    val translations: List<Translation>,
    @SerializedName("startDate")
    @JsonAdapter(ZonedDateTimeAdapter::class)
    val startDate: ZonedDateTime,
    @SerializedName("endDate")
    @JsonAdapter(ZonedDateTimeAdapter::class)
    val endDate: ZonedDateTime,
    @SerializedName("primaryLinkUrl")
    val primaryLinkUrl: String?,
    @SerializedName("isDismissable")
    val isDismissible: Boolean,
)
