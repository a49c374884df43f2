/*
 * Pairs a passenger age category with its flight price, both parsed from JSON.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.selling.farequote.model.network.PassengerTypePrice
import com.google.gson.annotations.SerializedName

data class PassengerTypePriceResponse(
    @SerializedName("passengerAgeCategory")
    val passengerAgeCategory: AgeCategoryResponse,
    @SerializedName("flightPrice")
    val flightPrice: FlightPriceResponse
) {
    /**
     * Each non-null nested response is converted by its own mapper, giving the farequote
     * PassengerTypePrice.
     */
    fun toPassengerTypePrice(): PassengerTypePrice {
        return PassengerTypePrice(passengerAgeCategory.domain(), flightPrice.toFlightPrice())
    }
}
