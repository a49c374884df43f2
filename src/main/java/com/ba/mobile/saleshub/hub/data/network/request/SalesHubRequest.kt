/*
 * Request body that Gson writes with the keys pageUrl and campaignName; campaignName may be null.
 */
package com.ba.mobile.saleshub.hub.data.network.request

import com.google.gson.annotations.SerializedName

data class SalesHubRequest(
    @SerializedName("pageUrl")
    private val pageUrl: String,
    @SerializedName("campaignName")
    private val campaignName: String?
)
