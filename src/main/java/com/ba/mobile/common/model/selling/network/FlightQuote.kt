package com.ba.mobile.common.model.selling.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import unnamed.CabinClass2

/**
 * The quote for one flight segment: the quoted cabin class and the segment details of each cabin.
 */
data class FlightQuote(
    @SerializedName("quotedCabinClass")
    var quotedCabinClass: CabinRestrictionClass? = null
) : Serializable {

    /** One entry per cabin; adding a cabin that is already present replaces its details. */
    @SerializedName("segmentDetails")
    val segmentDetails: MutableMap<CabinClass2, SegmentDetails> = HashMap()

    fun addSegmentDetails(cabinClass: CabinClass2, details: SegmentDetails) {
        segmentDetails[cabinClass] = details
    }

    /**
     * The details of the cabin whose code is cabinCode; when no cabin has that code, the details
     * stored for cabinClass.
     */
    fun findSegmentDetails(cabinClass: CabinClass2, cabinCode: String?): SegmentDetails? =
        segmentDetails.values.firstOrNull { it.cabin?.code?.value() == cabinCode } ?: segmentDetails[cabinClass]
}
