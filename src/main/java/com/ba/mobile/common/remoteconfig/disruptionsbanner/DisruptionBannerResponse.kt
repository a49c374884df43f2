/*
 * Holds one disruption banner as Gson reads it from remote config JSON: a message, a start and end
 * time, and background and text colours as hex strings.
 */
package com.ba.mobile.common.remoteconfig.disruptionsbanner

import com.ba.mobile.common.network.jsonadapter.ZonedDateTimeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

/**
 * Both dates go through ZonedDateTimeAdapter, not Gson's reflection, so they accept whatever
 * format that adapter parses.
 */
data class DisruptionBannerResponse(
    @SerializedName("message")
    val message: String = "",
    @JsonAdapter(ZonedDateTimeAdapter::class)
    @SerializedName("startDate")
    val startDate: ZonedDateTime,
    @JsonAdapter(ZonedDateTimeAdapter::class)
    @SerializedName("endDate")
    val endDate: ZonedDateTime,
    @SerializedName("backgroundColourHex")
    val backgroundColourHex: String = "",
    @SerializedName("textColourHex")
    val textColourHex: String = ""
)
