/*
 * Holds the flight price quote as mapped by Gson from its JSON keys: currency code, total price,
 * ticket values per passenger type, and the hboFare flag.
 */
package com.ba.mobile.selling.farequote.model.network

import com.ba.mobile.selling.common.model.network.FlightPrice
import com.google.gson.annotations.SerializedName

data class FlightPriceQuote(
    @SerializedName("currencyCode") val currencyCode: String?,
    @SerializedName("totalPrice") val totalPrice: FlightPrice?,
    @SerializedName("passengerTypeTicketValue") private val _passengerTypeTicketValue: List<PassengerTypePrice>?,
    @SerializedName("hboFare") val isHboFare: Boolean
) {
    fun getPassengerTypeTicketValue(): List<PassengerTypePrice> {
        // If the JSON leaves this field out, the caller gets a new empty list instead of null.
        return _passengerTypeTicketValue ?: ArrayList()
    }
}
