/*
 * Describes one entry of the quote request's flight detail list: a direction flag and its ordered
 * segment requests, written by Gson under outbound and selectedFlightSegment. It compares and
 * hashes field by field, so it can be compared as an element of PriceQuoteV2Request's list.
 */
package com.ba.mobile.selling.farequotev2.data.network.request

import com.google.gson.annotations.SerializedName

internal class SelectedFlightDetailRequest(
    @SerializedName("outbound")
    private val outbound: Boolean,

    @SerializedName("selectedFlightSegment")
    private val selectedFlightSegment: List<SelectedFlightSegmentRequest>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedFlightDetailRequest) return false
        if (outbound != other.outbound) return false
        if (selectedFlightSegment != other.selectedFlightSegment) return false

        return true
    }

    /**
     * Example: outbound true with an empty segment list gives 31 * 1231 + 1 = 38162, since true
     * hashes to 1231 and an empty list to 1.
     */
    override fun hashCode(): Int {
        var result = outbound.hashCode()
        result = 31 * result + selectedFlightSegment.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelectedFlightDetailRequest(outbound=$outbound, selectedFlightSegment=$selectedFlightSegment)"
    }
}
