/*
 * Builds the JSON for one direction of chosen flights. Construction turns each FullFlightSegment
 * into a SelectedFlightSegment for the given cabin and stores the direction as the string "true"
 * or "false". requestType picks the extras: 0 copies the baggage allowances, 1 copies the fare
 * basis code and the fare break flag, and any other value copies neither.
 */
package com.ba.mobile.selling.common.model.network

import com.ba.mobile.common.model.selling.network.FullFlightSegment
import com.google.gson.annotations.SerializedName
import unnamed.CabinClass2 as CabinClass
import unnamed.TicketType

class SelectedFlightDetail(
    isOutBound: Boolean,
    requestType: Int,
    fullFlightSegments: List<FullFlightSegment>,
    cabinType: CabinClass,
    isHbo: Boolean,
    ticketType: TicketType
) {
    @SerializedName("selectedFlightSegment")
    private var selectedFlightSegment: MutableList<SelectedFlightSegment> = ArrayList()

    @SerializedName("outbound")
    private var outbound: String? = null

    /**
     * Appends to the list and never clears it, so calling this again after construction adds
     * segments on top of those that init added.
     */
    fun addSelectedSegments(
        fullFlightSegments: List<FullFlightSegment>,
        cabin: CabinClass,
        isHbo: Boolean,
        requestType: Int,
        ticketType: TicketType
    ) {
        with(fullFlightSegments) {
            for (fullFlightSegment in this) {
                val flight = fullFlightSegment.getFlight()
                val basicFlight = flight.basicFlight
                val cabinClass = cabin.cabinCode
                // The selling class is null when the quote, its segment details or the entry for
                // this cabin is missing.
                val sellingClass = fullFlightSegment.flightQuote?.segmentDetails?.get(cabin)?.sellingClass
                // Only requestType 0 carries baggage allowances; for every other value they are
                // null.
                val baseTicketed = if (requestType == 0) {
                    fullFlightSegment.baggageAllowance
                } else null

                val infantTicketedBaggageAllowance = if (requestType == 0){
                    fullFlightSegment.infantTicketedBaggageAllowance
                } else null

                val selectedFlightSegment = SelectedFlightSegment(
                    basicFlight,
                    cabinClass,
                    sellingClass,
                    isHbo,
                    baseTicketed,
                    infantTicketedBaggageAllowance,
                    ticketType
                )

                selectedFlightSegment.aircraftType = flight.aircraftType
                val operatingCarrier = flight.operatingCarrier
                // When the carrier is null or blank, the segment's operatingCarrier stays null.
                if (operatingCarrier != null && !operatingCarrier.isBlank()) {
                    selectedFlightSegment.operatingCarrier = flight.operatingCarrier
                }
                if (requestType == 1) {
                    selectedFlightSegment.fareBasisCode =
                        fullFlightSegment.flightQuote?.segmentDetails?.get(
                            cabin
                        )?.fareBasisCode
                    // This is false when the quote, the details or the entry for this cabin is
                    // missing.
                    selectedFlightSegment.isFareBreakPoint =
                        fullFlightSegment.flightQuote?.segmentDetails?.get(
                            cabin
                        )?.isFareBreakPoint ?: false
                }
                // The local val selectedFlightSegment hides the field, and inside with() plain
                // this is the list, so the label is needed to reach the field.
                this@SelectedFlightDetail.selectedFlightSegment.add(selectedFlightSegment)
            }
        }
    }

    /**
     * The init block sits below the field initializers, so it runs after them and the list already
     * exists when segments are added.
     */
    init {
        addSelectedSegments(fullFlightSegments, cabinType, isHbo, requestType, ticketType)
        outbound = isOutBound.toString()
    }
}
