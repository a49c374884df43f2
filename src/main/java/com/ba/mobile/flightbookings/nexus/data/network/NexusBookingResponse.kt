/*
 * Gson-mapped reply holding a booking flag and a seating URL, which toNexusBooking turns into a
 * NexusBooking domain value.
 */
package com.ba.mobile.flightbookings.nexus.data.network

import com.google.gson.annotations.SerializedName
import java.net.URL
import unnamed.NexusBooking

data class NexusBookingResponse(
    @SerializedName("isNexusBooking") private val isNexusBooking: Boolean,
    @SerializedName("seatingRedirectUrl") val seatingRedirectUrl: URL
) {
    /**
     * The arguments are positional, so they bind to NexusBooking's parameters by order rather than
     * by name.
     */
    fun toNexusBooking(): NexusBooking {
        return NexusBooking(isNexusBooking, seatingRedirectUrl)
    }
}
