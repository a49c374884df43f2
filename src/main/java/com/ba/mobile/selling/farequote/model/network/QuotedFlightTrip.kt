/*
 * Holds the segments of a quoted trip, parsed by Gson from JSON, together with its e-ticket and
 * secure-flight flags.
 */
package com.ba.mobile.selling.farequote.model.network

import com.ba.mobile.common.model.selling.network.FullFlightSegment
import com.google.gson.annotations.SerializedName

data class QuotedFlightTrip(
    @SerializedName("quotedFlightSegment")
    private val _quotedFlightSegment: List<FullFlightSegment>?,

    @SerializedName("tripEticketable")
    val isTripEticketable: Boolean,

    @SerializedName("itineraryIncludesSecureFlight")
    val isItineraryIncludesSecureFlight: Boolean
) {

    /**
     * Both views filter the null-safe segment list on isOutbound and keep its order, so each
     * segment lands in exactly one of them; each read builds a new list.
     */
    val nonFlaggedSegments: List<FullFlightSegment>
        get() = quotedFlightSegment.filter { !it.isOutbound }

    val flaggedSegments: List<FullFlightSegment>
        get() = quotedFlightSegment.filter { it.isOutbound }

    val quotedFlightSegment: List<FullFlightSegment>
        get() = _quotedFlightSegment ?: emptyList()

}
