/*
 * Wraps the single booking record of a retrieve-order reply, read by Gson under the bookingRecord
 * key, and converts it to RetrieveOrderResult by passing on the record's own conversion.
 */
package com.ba.mobile.retrieveorder.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.RetrieveOrderResult

class RetrieveOrderResponse(
    @SerializedName("bookingRecord")
    private val bookingRecord: BookingRecordResponse
) {
    fun toDomain(): RetrieveOrderResult {
        return RetrieveOrderResult(bookingRecord.toBookingRecord())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RetrieveOrderResponse) return false

        if (bookingRecord != other.bookingRecord) return false

        return true
    }

    /**
     * Uses only the record's hash, which matches equals, since equals also compares only that
     * field.
     */
    override fun hashCode(): Int {
        return bookingRecord.hashCode()
    }

    override fun toString(): String {
        return "RetrieveOrderResponse(bookingRecord=$bookingRecord)"
    }


}
