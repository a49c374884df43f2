/*
 * Names one flight by carrier code and flight number so that Gson can serialize it inside a flight
 * segment request, with value equality over both fields.
 */
package com.ba.mobile.righttofly.data.network.request

import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber
import com.google.gson.annotations.SerializedName

internal class FlightIdentifierRequest(
    @SerializedName("carrierCode")
    private val carrierCode: CarrierCode,
    @SerializedName("flightNumber")
    private val flightNumber: FlightNumber
) {

    override fun toString(): String =
        "FlightIdentifierRequest(" +
                "carrierCode=$carrierCode" +
                ", flightNumber=$flightNumber)"

    override fun hashCode(): Int {
        val prime = 31
        var result = carrierCode.hashCode()
        result = result * prime + flightNumber.hashCode()
        return result
    }

    /**
     * The same instance returns true at once. Otherwise the other object must be of this class
     * with an equal carrier code and flight number, which are the two fields that hashCode
     * combines.
     */
    override fun equals(other: Any?): Boolean =
        (this === other) || ((other is FlightIdentifierRequest)
                && carrierCode == other.carrierCode
                && flightNumber == other.flightNumber)
}
