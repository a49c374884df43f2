/*
 * Body of the product information request, which Gson serializes under the annotated keys. It
 * carries the traveller mix as a list of breakdown entries, the selected cabin, trip-shape flags
 * and per-segment flight details. The fields are private, so values go in only through the
 * constructor and come out only through serialization. The constructor does not check firstOrigin
 * and lastDestination against the segments.
 */
package com.ba.mobile.selling.productinformation.data.network.request

import com.ba.mobile.common.model.shared.AirportCode
import com.google.gson.annotations.SerializedName
import unnamed.CabinClass

data class ProductInfoRequest(
    @SerializedName("passengerTypeBreakdown")
    private val passengerTypeBreakdown: List<PassengerTypeBreakdownRequest>,

    @SerializedName("tripDuration")
    private val tripDuration: Int,

    @SerializedName("selectedCabin")
    private val selectedCabin: CabinClass,

    @SerializedName("isOneWay")
    private val isOneWay: Boolean,

    @SerializedName("segments")
    private val segments: List<SegmentRequest>,

    @SerializedName("firstOrigin")
    private val firstOrigin: AirportCode,

    @SerializedName("lastDestination")
    private val lastDestination: AirportCode,

    @SerializedName("isInbound")
    private val isInbound: Boolean
)
