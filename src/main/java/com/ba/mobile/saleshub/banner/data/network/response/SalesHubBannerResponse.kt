/*
 * Holds the banner payload that Gson maps from the network and turns into the domain
 * SalesHubBanner through toBannerModel. ZonedDateTimeAdapter parses both dates. The layout field
 * maps to SalesHubLayout through the serialized names on that enum. Only endDate, description,
 * url, fallbackSalesPageURL, backgroundImage, layout and countdownTitle are declared nullable.
 */
package com.ba.mobile.saleshub.banner.data.network.response

import com.ba.mobile.common.network.jsonadapter.ZonedDateTimeAdapter
import com.ba.mobile.saleshub.common.domain.model.SalesHubLayout
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.net.URL
import java.time.ZonedDateTime
import unnamed.SalesHubBanner
import unnamed.unescapeNewlines

data class SalesHubBannerResponse(
    @SerializedName("startDate")
    @JsonAdapter(ZonedDateTimeAdapter::class)
    val startDate: ZonedDateTime,

    @SerializedName("endDate")
    @JsonAdapter(ZonedDateTimeAdapter::class)
    val endDate: ZonedDateTime?,

    @SerializedName("title")
    val title: String,

    @SerializedName("description")
    val description: String?,

    @SerializedName("ctaText")
    val ctaText: String,

    @SerializedName("url")
    val url: String?,

    @SerializedName("fallbackSalesPageURL")
    val fallbackSalesPageURL: URL?,

    @SerializedName("countdownDays")
    val countdownDays: Int,

    @SerializedName("backgroundImage")
    val backgroundImage: URL?,

    @SerializedName("layout")
    val layout: SalesHubLayout?,

    @SerializedName("countdownTitle")
    val countdownTitle: String?
) {

    /**
     * Passes the fields to SalesHubBanner by position, so this argument order must match that
     * constructor's parameter order. Only title and description go through unescapeNewlines, and a
     * null description stays null.
     */
    fun toBannerModel(): SalesHubBanner {
        return SalesHubBanner(
            startDate, endDate,
            title.unescapeNewlines(),
            description?.unescapeNewlines(),
            ctaText, url, fallbackSalesPageURL,
            countdownDays, backgroundImage,
            layout,
            countdownTitle
        )
    }
}
