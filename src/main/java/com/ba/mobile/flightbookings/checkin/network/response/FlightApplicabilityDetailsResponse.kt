/*
 * Gson model of flight-level check-in details: the booked segment, two optional check-in times
 * parsed by ZonedDateTimeAdapter, a time-eligibility status and an optional journey id.
 * OnlineCheckInApplicabilityResponse reads only the public flightTimeEligible, to flag a closed or
 * too-late check-in, and journeyId, which it passes on as an empty string when null. The private
 * fields serve only equality, hashing and printing.
 */
package com.ba.mobile.flightbookings.checkin.network.response

import com.ba.mobile.common.network.jsonadapter.ZonedDateTimeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

class FlightApplicabilityDetailsResponse(
    @SerializedName("bookingFlightSegment")
    private val bookingFlightSegmentResponse: BookingFlightSegmentResponse,
    @SerializedName("checkinOpeningTime")
    @JsonAdapter(ZonedDateTimeAdapter::class)
    private val checkinOpeningTime: ZonedDateTime?,
    @SerializedName("checkinOpenTime")
    @JsonAdapter(ZonedDateTimeAdapter::class)
    private val checkinOpenTime: ZonedDateTime?,
    @SerializedName("flightTimeEligible")
    val flightTimeEligible: FlightTimeStatusResponse,
    @SerializedName("journeyId")
    val journeyId: String?,
) {
    /**
     * Compares all five fields, including both check-in times, which come from separate JSON keys
     * and are kept apart.
     */
    override fun equals(other: Any?) =
        this === other || other is FlightApplicabilityDetailsResponse &&
                bookingFlightSegmentResponse == other.bookingFlightSegmentResponse &&
                checkinOpeningTime == other.checkinOpeningTime &&
                checkinOpenTime == other.checkinOpenTime &&
                flightTimeEligible == other.flightTimeEligible &&
                journeyId == other.journeyId

    /**
     * A null optional adds 0; for example, a missing journeyId leaves the last step as 31 times
     * the running result.
     */
    override fun hashCode(): Int {
        var result = bookingFlightSegmentResponse.hashCode()
        result = 31 * result + (checkinOpeningTime?.hashCode() ?: 0)
        result = 31 * result + (checkinOpenTime?.hashCode() ?: 0)
        result = 31 * result + flightTimeEligible.hashCode()
        result = 31 * result + (journeyId?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "FlightApplicabilityDetailsResponse(" +
            "bookingFlightSegmentResponse=$bookingFlightSegmentResponse, " +
            "checkinOpeningTime=$checkinOpeningTime, " +
            "checkinOpenTime=$checkinOpenTime, " +
            "flightTimeEligible=$flightTimeEligible, " +
            "journeyId=$journeyId" +
            ")"
}
