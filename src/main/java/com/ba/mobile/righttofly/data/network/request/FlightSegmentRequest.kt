/*
 * Describes one flight leg in a right-to-fly request: the boarding and disembarking airport codes,
 * the boarding time and the nested flight identifier, each written by Gson under its serialized
 * name. The boarding time goes through LocalDateTimeAdapter instead of Gson's default reflection,
 * so that adapter sets its JSON form. Equality and hashing compare values over all four fields.
 */
package com.ba.mobile.righttofly.data.network.request

import com.ba.mobile.common.model.shared.AirportCode
import com.ba.mobile.common.network.jsonadapter.LocalDateTimeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

internal class FlightSegmentRequest(
    @SerializedName("boardingAirportCode")
    private val boardingAirportCode: AirportCode,
    @JsonAdapter(LocalDateTimeAdapter::class)
    @SerializedName("boardingDateTime")
    private val boardingDateTime: LocalDateTime,
    @SerializedName("disembarkingAirportCode")
    private val disembarkingAirportCode: AirportCode,
    @SerializedName("flightIdentifier")
    private val flightIdentifierRequest: FlightIdentifierRequest
) {

    override fun toString(): String =
        "FlightSegmentRequest(" +
                "boardingAirportCode=$boardingAirportCode" +
                ", boardingDateTime=$boardingDateTime" +
                ", disembarkingAirportCode=$disembarkingAirportCode" +
                ", flightIdentifierRequest=$flightIdentifierRequest)"

    /**
     * Combines the fields in declaration order as result = result * 31 + next hash, starting from
     * the boarding airport code. Two segments that are equal under equals therefore get the same
     * hash.
     */
    override fun hashCode(): Int {
        val prime = 31
        var result = boardingAirportCode.hashCode()
        result = result * prime + boardingDateTime.hashCode()
        result = result * prime + disembarkingAirportCode.hashCode()
        result = result * prime + flightIdentifierRequest.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean =
        (this === other) || ((other is FlightSegmentRequest)
                && boardingAirportCode == other.boardingAirportCode
                && boardingDateTime == other.boardingDateTime
                && disembarkingAirportCode == other.disembarkingAirportCode
                && flightIdentifierRequest == other.flightIdentifierRequest)
}
