package com.ba.mobile.common.model.selling.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigInteger

/**
 * A flight with its display details (airport and city names, terminals, carriers, aircraft) around
 * its basic flight. The constructor order is the one its mappers pass.
 */
data class FullFlight(
    @SerializedName("basicFlight")
    var basicFlight: BasicFlight,
    @SerializedName("basicOpenFlight")
    val basicOpenFlight: BasicOpenFlight?,
    @SerializedName("departureAirportName")
    val departureAirportName: String?,
    @SerializedName("arrivalAirportName")
    val arrivalAirportName: String?,
    @SerializedName("departureCityCode")
    val departureCityCode: String?,
    @SerializedName("arrivalCityCode")
    val arrivalCityCode: String?,
    @SerializedName("departureTerminal")
    val departureTerminal: String?,
    @SerializedName("arrivalTerminal")
    val arrivalTerminal: String?,
    @SerializedName("duration")
    val duration: String?,
    @SerializedName("aircraftType")
    val aircraftType: String?,
    @SerializedName("aircraftTypeDescription")
    val aircraftTypeDescription: String?,
    @SerializedName("numberOfStops")
    private val stopQuantity: BigInteger?,
    @SerializedName("operatingCarrier")
    val operatingCarrier: String?,
    @SerializedName("operatingCarrierCode")
    val operatingCarrierCode: String?,
    @SerializedName("marketingCarrier")
    val marketingCarrier: String?,
    @SerializedName("codeShareAirline")
    val codeShareAirline: String?,
    @SerializedName("flownStatus")
    val flownStatus: Boolean?,
    @SerializedName("dayChangeQuantity")
    val dayChangeQuantity: BigInteger?,
    @SerializedName("numberOfSeats")
    val numberOfSeats: BigInteger?,
    @SerializedName("departureDayOfWeekNumber")
    val departureDayOfWeekNumber: Int?,
    @SerializedName("baPrimeFlightOption")
    val baPrimeFlightOption: Boolean?
) : Serializable {

    /** The number of stops on the way, 0 for a direct flight or when none was given. */
    val numberOfStops: Int
        get() = stopQuantity?.toInt() ?: 0
}
