/*
 * Gson-mapped booking reference whose toBookingReference copies the reference and company IDs into
 * BookingReference, in that order.
 */
package com.ba.mobile.retrieveorder.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.BookingReference

data class BookingReferenceResponse(
    @SerializedName("referenceID")
    private val referenceId: String,
    @SerializedName("companyID")
    private val companyId: String
) {

    fun toBookingReference() = BookingReference(referenceId, companyId)
}
