package com.ba.mobile.retrieveorder.data.network.response

import unnamed.RetrieveOrderListResult

import com.google.gson.annotations.SerializedName

data class RetrieveOrderListResponse(
    @SerializedName("bookingRecords")
    private val bookingRecords: List<BookingRecordResponse>
) {
    /**
     * Every booking record is mapped in order. An empty list yields a result with no records.
     */
    fun toDomain(): RetrieveOrderListResult {
        return RetrieveOrderListResult(
            bookingRecords = bookingRecords.map(BookingRecordResponse::toBookingRecord)
        )
    }
}
