/*
 * Gson-parsed airport and country codes for the boarding airport, which
 * BookingFlightSegmentResponse reads as a segment's departure codes; equality and hashing use both
 * codes.
 */
package com.ba.mobile.righttofly.data.network.response

import com.ba.mobile.common.model.shared.AirportCode
import com.ba.mobile.common.model.shared.CountryCode
import com.google.gson.annotations.SerializedName

data class BoardingAirportResponse(
    @SerializedName("airportCode") val airportCode: AirportCode,
    @SerializedName("countryCode") val countryCode: CountryCode,
) {

    override fun toString() =
        "BoardingAirportResponse(" +
            "airportCode=$airportCode, " +
            "countryCode=$countryCode)"

    /**
     * Combines both code hashes with the multiplier 31, covering the same fields that equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = airportCode.hashCode()
        result = 31 * result + countryCode.hashCode()
        return result
    }

    /**
     * Equal only to another BoardingAirportResponse whose airport and country codes both match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoardingAirportResponse) return false

        if (airportCode != other.airportCode) return false
        if (countryCode != other.countryCode) return false

        return true
    }
}
