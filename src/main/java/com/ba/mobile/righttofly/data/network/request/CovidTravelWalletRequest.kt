/*
 * Builds the body of a COVID travel wallet request. Gson writes the cache flag, the booking
 * reference and the flight segment under their serialized names, and the two request objects are
 * nested with their own fields. Equality and hashing compare values across all three fields and
 * rely on the nested classes' own equals and hashCode.
 */
package com.ba.mobile.righttofly.data.network.request

import com.google.gson.annotations.SerializedName

internal class CovidTravelWalletRequest(
    @SerializedName("ignoreCache")
    private val ignoreCache: Boolean,
    @SerializedName("bookingReference")
    private val bookingReferenceRequest: BookingReferenceRequest,
    @SerializedName("flightSegment")
    private val flightSegmentRequest: FlightSegmentRequest,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CovidTravelWalletRequest) return false

        if (ignoreCache != other.ignoreCache) return false
        if (bookingReferenceRequest != other.bookingReferenceRequest) return false
        if (flightSegmentRequest != other.flightSegmentRequest) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the flag and folds in each nested hash with factor 31, in the same field
        // order that equals checks.
        var result = ignoreCache.hashCode()
        result = 31 * result + bookingReferenceRequest.hashCode()
        result = 31 * result + flightSegmentRequest.hashCode()
        return result
    }

    override fun toString(): String {
        return "CovidTravelWalletRequest(" +
                "ignoreCache=$ignoreCache, " +
                "bookingReferenceRequest=$bookingReferenceRequest, " +
                "flightSegmentRequest=$flightSegmentRequest)"
    }
}
