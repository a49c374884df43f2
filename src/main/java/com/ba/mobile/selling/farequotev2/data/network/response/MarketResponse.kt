/*
 * Deserializes a market identifier and description and maps them to the Market model.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.selling.farequote.model.network.Market
import com.google.gson.annotations.SerializedName

data class MarketResponse(
    @SerializedName("marketID")
    val marketId: String,
    @SerializedName("marketDescription")
    val marketDescription: String?,
) {
    /**
     * The JSON key marketID is held here as marketId and passed back under marketID. A null
     * description stays null.
     */
    fun toMarket(): Market {
        return Market(
            marketID = marketId,
            marketDescription = marketDescription
        )
    }
}
