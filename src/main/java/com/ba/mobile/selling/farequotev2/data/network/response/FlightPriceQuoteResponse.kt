/*
 * Maps a flight price quote to the domain FlightPriceQuote. Gson's built-in adapter turns the
 * currency code into a java.util.Currency, and the totals and per-passenger-type prices use their
 * own mappers.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.selling.farequote.model.network.FlightPriceQuote
import com.google.gson.annotations.SerializedName
import java.util.Currency

data class FlightPriceQuoteResponse(
    @SerializedName("currencyCode")
    private val currency: Currency,
    @SerializedName("totalPrice")
    private val totalPrice: FlightPriceResponse,
    @SerializedName("passengerTypeTicketValue")
    private val passengerTypeTicketValue: List<PassengerTypePriceResponse>,
    @SerializedName("hboFare")
    private val isHboFare: Boolean?,
) {
    /**
     * The currency is turned back into its ISO code string. A missing hboFare flag counts as
     * false, so the domain field is never null.
     */
    fun toDomain(): FlightPriceQuote = FlightPriceQuote(
        currencyCode = currency.currencyCode,
        totalPrice = totalPrice.toFlightPrice(),
        _passengerTypeTicketValue = passengerTypeTicketValue.map { it.toPassengerTypePrice() },
        isHboFare = isHboFare ?: false,
    )
}
