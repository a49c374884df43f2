/*
 * Gson body that identifies a booking by its company id and reference id for check-in.
 */
package com.ba.mobile.flightbookings.checkin.network.request

import com.google.gson.annotations.SerializedName

data class BookingReferenceRequest(
    @SerializedName("companyID")
    private val companyId: String,

    @SerializedName("referenceID")
    private val referenceId: String
)
