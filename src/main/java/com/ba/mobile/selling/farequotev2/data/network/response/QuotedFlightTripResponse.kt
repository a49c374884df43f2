/*
 * Builds a QuotedFlightTrip by pairing each quoted flight segment with the completed availability
 * segment it belongs to. For every quoted segment, the completed segments are searched in order
 * for a FlightSegment3 connection with the same departure and arrival airports. The match, that
 * connection and the flight leg info at the same index are then passed to toFullFlightSegment.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.common.model.shared.AirportCode
import com.ba.mobile.selling.farequote.model.network.QuotedFlightTrip
import com.google.gson.annotations.SerializedName
import unnamed.CompletedAvailabilitySegment
import unnamed.FlightSegment3

data class QuotedFlightTripResponse(
    @SerializedName("quotedFlightSegment") private val quotedFlightSegment: List<FullFlightSegmentResponse>,
    @SerializedName("tripEticketable") private val isTripEticketable: Boolean?,
    @SerializedName("itineraryIncludesSecureFlight") private val isItineraryIncludesSecureFlight: Boolean?
) {
    /**
     * Missing eticketable and secure flight flags both default to false.
     */
    fun toQuotedFlightTrip(completedSegments: List<CompletedAvailabilitySegment>) = QuotedFlightTrip(
        _quotedFlightSegment = quotedFlightSegment.map { response ->
            // Find the first completed segment containing a matching flight segment (same departure and arrival)
            val (completedSegment, segmentBundle, flightLegs) =
                completedSegments.firstNotNullOf { completedSegment ->
                    completedSegment.option.flightConnections.filterIsInstance<FlightSegment3>().let { segments ->
                        segments.indexOfFirst {
                            val flightSegment = response.fullFlight.basicFlight.toBasicFlight()
                            AirportCode.equalCodes(it.departure.airportCode.code, flightSegment.departureAirportCode!!) &&
                                AirportCode.equalCodes(it.arrival.airportCode.code, flightSegment.arrivalAirportCode!!)
                        }.takeIf { it != -1 }?.let { index ->
                            Triple(completedSegment, segments[index], completedSegment.option.flightLegInfo[index])
                        }
                    }
                }

            // The last argument is true only when the match equals the first completed segment:
            // with completed segments A then B, a segment found in A gets true and one in B gets
            // false.
            response.toFullFlightSegment(
                completedSegment,
                segmentBundle,
                flightLegs,
                completedSegments[0] == completedSegment
            )
        },
        isTripEticketable = isTripEticketable ?: false,
        isItineraryIncludesSecureFlight = isItineraryIncludesSecureFlight ?: false
    )
}
