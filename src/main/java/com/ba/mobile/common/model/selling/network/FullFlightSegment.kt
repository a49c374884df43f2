/*
 * Models one flight leg of a Gson-parsed selling response: the flight, day-change and
 * airport-change flags, availability, quote, cabin, direction, and baggage and meal details. Under
 * Java serialization, each non-null referenced object must also be Serializable.
 */
package com.ba.mobile.common.model.selling.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills the fields without calling this constructor, so a missing key leaves fullFlight null
 * despite its type and the flags false.
 */
data class FullFlightSegment(
    @SerializedName("fullFlight")
    val fullFlight: FullFlight,
    @SerializedName("nextDayDeparture")
    val isNextDayDeparture: Boolean,
    @SerializedName("airportChangeRequired")
    val isAirportChangeRequired: Boolean,
    @SerializedName("flightAvailability")
    private val flightAvailability: FlightAvailability?,
    @SerializedName("flightQuote")
    var flightQuote: FlightQuote?,
    @SerializedName("cabin")
    var cabin: Cabin?,
    @SerializedName("outbound")
    var isOutbound: Boolean,
    @SerializedName("baggageAllowance")
    var baggageAllowance: BaggageAllowance?,
    @SerializedName("additionalBaggageAllowance")
    var additionalBaggageAllowance: BaggageAllowance?,
    @SerializedName("infantTicketedBaggageAllowance")
    var infantTicketedBaggageAllowance: BaggageAllowance?,
    @SerializedName("baggageDisplayInformation")
    var baggageDisplayInformation: BaggageDisplayInformation?,
    @SerializedName("baggageAttributes")
    var baggageAttributes: BaggageAttributes?,
    @SerializedName("mealAttributes")
    var mealAttributes: MealAttributes?
) : Serializable {
    /**
     * Returns the same object as the fullFlight property, not a copy.
     */
    fun getFlight(): FullFlight {
        return fullFlight
    }
}
