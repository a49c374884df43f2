package com.ba.mobile.flightbookings.weather.data.network.response

import com.google.gson.annotations.SerializedName
import java.net.URL
import unnamed.Headline

/**
 * The forecast's headline as the weather service sends it. endDate is the only key that may be
 * missing.
 */
data class HeadlineResponse(
    @SerializedName("Category")
    private val category: String,

    @SerializedName("EffectiveDate")
    private val effectiveDate: String,

    @SerializedName("EffectiveEpochDate")
    private val effectiveEpochDate: Int,

    @SerializedName("EndDate")
    private val endDate: String?,

    @SerializedName("EndEpochDate")
    private val endEpochDate: Int,

    @SerializedName("Link")
    private val link: String,

    @SerializedName("MobileLink")
    private val mobileLink: String,

    @SerializedName("Severity")
    private val severity: Int,

    @SerializedName("Text")
    private val text: String
) {

    fun toDomain(): Headline {
        // The URL constructor throws MalformedURLException when link has no known protocol, so one
        // bad link fails the whole conversion. endDate is passed on even when null.
        return Headline(category, effectiveDate, effectiveEpochDate, endDate, endEpochDate, URL(link), mobileLink, severity, text)
    }
}
