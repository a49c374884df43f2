/*
 * Holds a cabin's price block, where Gson's built-in Currency support reads "currencyCode"
 * straight into java.util.Currency.
 */
package com.ba.mobile.selling.availability.data.network.response

import com.google.gson.annotations.SerializedName
import java.util.Currency

data class CabinPriceResponse(
    @SerializedName("currencyCode")
    val currency: Currency,
    @SerializedName("lowestJourneyPrice")
    val lowestJourneyPrice: Double,
    @SerializedName("lowestSegmentPrice")
    val lowestSegmentPrice: Double,
    @SerializedName("discounted")
    private val isDiscounted: Boolean,
    @SerializedName("taxInclusive")
    private val isTaxInclusive: Boolean
) : Comparable<CabinPriceResponse> {
    /**
     * Compares by lowestSegmentPrice alone, so 120.0 against 95.5 is positive and the cheaper
     * segment sorts first; journey price and currency play no part.
     */
    override fun compareTo(other: CabinPriceResponse): Int {
        return lowestSegmentPrice.compareTo(other.lowestSegmentPrice)
    }
}
