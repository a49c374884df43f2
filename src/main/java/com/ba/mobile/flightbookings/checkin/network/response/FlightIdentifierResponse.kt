/*
 * Gson model naming a flight by carrier code and flight number; it is nested in
 * BookingFlightSegmentResponse and is only compared, hashed and printed.
 */
package com.ba.mobile.flightbookings.checkin.network.response

import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber
import com.google.gson.annotations.SerializedName

class FlightIdentifierResponse(
    @SerializedName("carrierCode")
    private val carrierCode: CarrierCode,
    @SerializedName("flightNumber")
    private val flightNumber: FlightNumber
) {
    override fun equals(other: Any?) =
        this === other || other is FlightIdentifierResponse &&
                carrierCode == other.carrierCode &&
                flightNumber == other.flightNumber

    /**
     * Combines as 31 times the carrier hash plus the number hash; with hashes 2 and 5 the result
     * is 67.
     */
    override fun hashCode(): Int {
        var result = carrierCode.hashCode()
        result = 31 * result + flightNumber.hashCode()
        return result
    }

    override fun toString() = "FlightIdentifierResponse(" +
            "carrierCode=$carrierCode, " +
            "flightNumber=$flightNumber" +
            ")"
}
