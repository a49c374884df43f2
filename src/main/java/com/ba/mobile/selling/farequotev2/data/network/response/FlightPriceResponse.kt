/*
 * Holds the fare and tax figures Gson reads from a fare-quote price payload, and converts them to
 * the shared FlightPrice model.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.selling.common.model.network.FlightPrice
import com.google.gson.annotations.SerializedName

data class FlightPriceResponse(
    @SerializedName("fare")
    val fare: String,
    @SerializedName("tax")
    val tax: String,
    @SerializedName("subtotalTaxes")
    val subtotalTaxes: Float?,
    @SerializedName("subtotalSurchargesAndFees")
    val subtotalSurchargesAndFees: String?,
    @SerializedName("taxBreakdown")
    val taxBreakdown: List<TaxesResponse>?,
    @SerializedName("discountedFare")
    val discountedFare: String?,
) {
    fun toFlightPrice(): FlightPrice {
        return FlightPrice(
            fare,
            tax,
	    subtotalTaxes ?: 0f,
            subtotalSurchargesAndFees,
            taxBreakdown?.map { it.toDomain() },
            discountedFare ?: ""
        )
    }
}
