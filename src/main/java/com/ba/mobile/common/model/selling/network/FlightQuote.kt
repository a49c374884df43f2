package com.ba.mobile.common.model.selling.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import unnamed.CabinClass2

/**
 * The quote for one flight segment: the quoted cabin class and the segment details of each cabin.
 */
data class FlightQuote(
    @SerializedName("quotedCabinClass")
    val quotedCabinClass: CabinRestrictionClass? = null
) : Serializable {

    /** One entry per cabin; adding a cabin that is already present replaces its details. */
    @SerializedName("segmentDetails")
    val segmentDetails: MutableMap<CabinClass2, SegmentDetails> = HashMap()

    fun addSegmentDetails(cabinClass: CabinClass2, details: SegmentDetails) {
        segmentDetails[cabinClass] = details
    }
}
