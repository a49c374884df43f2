/*
 * Gson body for a passenger's name, nested under customerName in CustomerDetailRequest.
 */
package com.ba.mobile.flightbookings.checkin.network.request

import com.google.gson.annotations.SerializedName

/**
 * title is the only part of the name that may be null.
 */
data class PassengerNameRequest(
    @SerializedName("title")
    private val title: String?,

    @SerializedName("firstName")
    private val firstName: String,

    @SerializedName("lastName")
    private val lastName: String
)
