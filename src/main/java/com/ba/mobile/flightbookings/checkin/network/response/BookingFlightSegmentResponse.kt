/*
 * Gson model of one booked flight segment, holding boarding and disembarking airport codes, a
 * boarding time and a nested FlightIdentifierResponse. ZonedDateTimeAdapter parses the boarding
 * time into a ZonedDateTime. Every field is private, so the class is only compared, hashed and
 * printed. It is held by FlightApplicabilityDetailsResponse and takes part in that class's
 * equality.
 */
package com.ba.mobile.flightbookings.checkin.network.response

import com.ba.mobile.common.model.shared.AirportCode
import com.ba.mobile.common.network.jsonadapter.ZonedDateTimeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

class BookingFlightSegmentResponse(
    @SerializedName("boardingAirportCode")
    private val boardingAirportCode: AirportCode,
    @SerializedName("boardingDateTime")
    @JsonAdapter(ZonedDateTimeAdapter::class)
    private val boardingDateTime: ZonedDateTime,
    @SerializedName("disembarkingAirportCode")
    private val disembarkingAirportCode: AirportCode,
    @SerializedName("flightIdentifier")
    private val flightIdentifierResponse: FlightIdentifierResponse
) {
    /**
     * ZonedDateTime equality also compares the offset and zone, so the same instant given with
     * different offsets makes two segments unequal.
     */
    override fun equals(other: Any?) =
        this === other || other is BookingFlightSegmentResponse &&
                boardingAirportCode == other.boardingAirportCode &&
                boardingDateTime == other.boardingDateTime &&
                disembarkingAirportCode == other.disembarkingAirportCode &&
                flightIdentifierResponse == other.flightIdentifierResponse

    /**
     * Folds the four field hashes in declaration order with multiplier 31, using the same fields
     * that equals compares.
     */
    override fun hashCode(): Int {
        var result = boardingAirportCode.hashCode()
        result = 31 * result + boardingDateTime.hashCode()
        result = 31 * result + disembarkingAirportCode.hashCode()
        result = 31 * result + flightIdentifierResponse.hashCode()
        return result
    }

    override fun toString() = "BookingFlightSegmentResponse(" +
            "boardingAirportCode=$boardingAirportCode, " +
            "boardingDateTime=$boardingDateTime, " +
            "disembarkingAirportCode=$disembarkingAirportCode, " +
            "flightIdentifierResponse=$flightIdentifierResponse" +
            ")"
}
