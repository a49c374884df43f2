package com.ba.mobile.common.model.bookings.local

import com.google.gson.annotations.SerializedName

/**
 * The class defines booking summary details: the booking records and whether sensitive data is encrypted.
 */
data class BookingSummary(
        @SerializedName(alternate = ["a"], value = "bookingRecords") var bookingRecords: ArrayList<BookingRecord> = ArrayList(),
        @SerializedName(alternate = ["b"], value = "isSensitiveDataEncrypted") var isSensitiveDataEncrypted: Boolean = false
)
