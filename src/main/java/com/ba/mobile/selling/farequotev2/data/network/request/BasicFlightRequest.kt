/*
 * Describes one flight segment for a fare quote request, which Gson writes to JSON under the
 * SerializedName keys, with both date-times passed through LocalDateTimeAdapter. All fields are
 * private and are read only by serialization and the hand-written equals, hashCode and toString.
 * Those three methods together give value semantics over all seven fields, keeping the data-class
 * contract.
 */
package com.ba.mobile.selling.farequotev2.data.network.request

import com.ba.mobile.common.model.shared.AirportCode
import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber
import com.ba.mobile.common.network.jsonadapter.LocalDateTimeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.time.LocalDateTime

data class BasicFlightRequest(
    @SerializedName("carrierCode") private val carrierCode: CarrierCode,
    @SerializedName("flightNumber") private val flightNumber: FlightNumber,
    @SerializedName("departureAirport") private val departureAirportCode: AirportCode,
    @JsonAdapter(LocalDateTimeAdapter::class)
    @SerializedName("departureDateTime") private val departureDateTime: LocalDateTime?,
    @SerializedName("arrivalAirport") private val arrivalAirportCode: AirportCode,
    @JsonAdapter(LocalDateTimeAdapter::class)
    @SerializedName("arrivalDateTime") private val arrivalDateTime: LocalDateTime?,
    @SerializedName("operatingCarrierCode") private val operatingCarrierCode: String?
) {

    /**
     * Two requests are equal only when all seven fields match. A null date-time or operating
     * carrier equals only another null, so a request without times differs from one that has them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BasicFlightRequest) return false

        if (carrierCode != other.carrierCode) return false
        if (flightNumber != other.flightNumber) return false
        if (departureAirportCode != other.departureAirportCode) return false
        if (departureDateTime != other.departureDateTime) return false
        if (arrivalAirportCode != other.arrivalAirportCode) return false
        if (arrivalDateTime != other.arrivalDateTime) return false
        if (operatingCarrierCode != other.operatingCarrierCode) return false

        return true
    }

    /**
     * Combines the same seven fields in the same order with the usual multiplier of 31 and maps
     * nulls to 0, so equal requests always hash alike. Any field added to equals must be added
     * here too.
     */
    override fun hashCode(): Int {
        var result = carrierCode.hashCode()
        result = 31 * result + flightNumber.hashCode()
        result = 31 * result + departureAirportCode.hashCode()
        result = 31 * result + (departureDateTime?.hashCode() ?: 0)
        result = 31 * result + arrivalAirportCode.hashCode()
        result = 31 * result + (arrivalDateTime?.hashCode() ?: 0)
        result = 31 * result + (operatingCarrierCode?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints Kotlin property names rather than JSON keys, so the departureAirport key appears as
     * departureAirportCode. Null values print as the text null.
     */
    override fun toString(): String =
        "BasicFlightRequest(carrierCode=$carrierCode" +
                ", flightNumber=$flightNumber" +
                ", departureAirportCode=$departureAirportCode" +
                ", departureDateTime=$departureDateTime" +
                ", arrivalAirportCode=$arrivalAirportCode" +
                ", arrivalDateTime=$arrivalDateTime" +
                ", operatingCarrierCode=$operatingCarrierCode)"

}
