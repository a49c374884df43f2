/*
 * Converts a deserialized fare-quote segment into the FullFlightSegment domain model, joining it
 * with availability data supplied by the caller. toFullFlightSegment builds the flight quote and
 * records segment details on it. It then finds the onward connection in the availability option's
 * connection list and builds the FullFlight through buildFullFlight, which reads airports,
 * terminals, carriers and stops from the availability segment. Baggage and cabin fields are
 * converted, and meal attributes pass through unchanged.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.common.model.selling.network.BasicFlight
import com.ba.mobile.common.model.selling.network.FlightQuote
import com.ba.mobile.common.model.selling.network.FullFlight
import com.ba.mobile.common.model.selling.network.FullFlightSegment
import com.ba.mobile.common.model.selling.network.MealAttributes
import com.ba.mobile.common.model.selling.network.SegmentDetails
import com.google.gson.annotations.SerializedName
import java.math.BigInteger
import unnamed.AvailabilityFlightSegment
import unnamed.CabinClass2
import unnamed.CompletedAvailabilitySegment
import unnamed.FlightConnection
import unnamed.FlightLegInfo

data class FullFlightSegmentResponse(
    @SerializedName("fullFlight")
    val fullFlight: FullFlightResponse,
    @SerializedName("flightQuote")
    val flightQuote: FlightQuoteResponse?,
    @SerializedName("cabin")
    val cabin: CabinResponse?,
    @SerializedName("baggageAllowance")
    val baggageAllowance: BaggageAllowanceResponse?,
    @SerializedName("additionalBaggageAllowance")
    val additionalBaggageAllowance: BaggageAllowanceResponse?,
    @SerializedName("infantTicketedBaggageAllowance")
    val infantTicketedBaggageAllowance: BaggageAllowanceResponse?,
    @SerializedName("baggageDisplayInformation")
    val baggageDisplayInformation: BaggageDisplayInformationResponse?,
    @SerializedName("baggageAttributes")
    val baggageAttributes: BaggageAttributesResponse?,
    @SerializedName("mealAttributes")
    val mealAttributes: MealAttributes?,
) {
    /**
     * Airport, terminal, carrier and connection data come from the availability arguments, not
     * from this response, so the caller must pass the matching segment, flight and leg info.
     */
    fun toFullFlightSegment(
        availabilitySegment: CompletedAvailabilitySegment,
        availabilityFlightSegment: AvailabilityFlightSegment,
        availabilityFlightLegInfo: FlightLegInfo,
        isOutbound: Boolean,
    ): FullFlightSegment {
        // A missing quote falls back to a default FlightQuote, so segment details can still be
        // attached to it below.
        val flightQuote = flightQuote?.toFlightQuote() ?: FlightQuote()
        val cabin = cabin?.toCabin()
        // The selling class comes from the quoted cabin class when present. The other positional
        // values are the same for every segment.
        val segmentDetails = SegmentDetails(
            cabin,
            0,
            flightQuote.quotedCabinClass?.sellingClass,
            "",
            false
        )
        // This mutates flightQuote before it is handed to FullFlightSegment. The details are keyed
        // by the cabin class looked up from the cabin code.
        flightQuote.addSegmentDetails(
            CabinClass2.getByCabinCode(cabin?.code?.value()), segmentDetails
        )
        // The entry following this segment is its onward connection, if there is one
        val flightConnection = availabilitySegment.option.flightConnections
            .indexOf(availabilityFlightSegment)
            .let {
                // The cast assumes that entry, when present, is a FlightConnection; any other type
                // throws ClassCastException. For the last flight in the list, getOrNull returns
                // null.
                availabilitySegment.option.flightConnections
                    .getOrNull(it + 1) as FlightConnection?
            }
        // With no onward connection, both flags are false. An airport change is flagged only when
        // a connection exists and is not at the same airport, and an overnight stop marks a
        // next-day departure.
        return FullFlightSegment(
            fullFlight = availabilityFlightSegment.buildFullFlight(
                fullFlight.basicFlight.toBasicFlight(), availabilityFlightLegInfo
            ),
            isNextDayDeparture = flightConnection?.isOverNightStop ?: false,
            isAirportChangeRequired = flightConnection != null && !flightConnection.isSameAirport,
            null,
            flightQuote = flightQuote,
            cabin = this.cabin?.toCabin(),
            isOutbound = isOutbound,
            baggageAllowance = baggageAllowance?.toBaggageAllowance(),
            additionalBaggageAllowance = additionalBaggageAllowance?.toBaggageAllowance(),
            infantTicketedBaggageAllowance = infantTicketedBaggageAllowance?.toBaggageAllowance(),
            baggageDisplayInformation = baggageDisplayInformation?.toBaggageDisplayInformation(),
            baggageAttributes = baggageAttributes?.toBaggageAttributes(),
            mealAttributes = mealAttributes
        )
    }

    /**
     * Member extension, callable only with this response in scope. Stops are counted as a
     * BigInteger, so two stops give 2. A blank marketing carrier name falls back to the operating
     * carrier's name, and the day field is the numeric day of week of the departure date-time.
     */
    fun AvailabilityFlightSegment.buildFullFlight(
        basicFlight: BasicFlight, flightLegInfo: FlightLegInfo,
    ): com.ba.mobile.common.model.selling.network.FullFlight {
        return FullFlight(
            basicFlight,
            null,
            departure.airportName,
            arrival.airportName,
            departure.airportCode.code,
            arrival.airportCode.code,
            departure.terminal,
            arrival.terminal,
            duration.toString(),
            null,
            flightLegInfo.aircraft,
            BigInteger.valueOf(stops.size.toLong()),
            marketingCarrier.code.code,
            marketingCarrier.name
                .ifBlank { operatingCarrier.carrierName },
            operatingCarrier.carrierCode.code,
            null,
            false,
            BigInteger.ZERO,
            BigInteger.ZERO,
            departure.dateTime.dayOfWeek.value,
            false
        )
    }
}
