/*
 * Gson body for one check-in passenger, made of a nested name object and optional ticket details.
 */
package com.ba.mobile.flightbookings.checkin.network.request

import com.ba.mobile.common.model.bookings.local.TicketDetails
import com.google.gson.annotations.SerializedName

/**
 * The property names differ from the JSON keys: passengerName is sent as customerName and
 * ticketInformation as ticketDetails.
 */
data class CustomerDetailRequest(
    @SerializedName("customerName")
    private val passengerName: PassengerNameRequest,

    @SerializedName("ticketDetails")
    private val ticketInformation: TicketDetails?
)
