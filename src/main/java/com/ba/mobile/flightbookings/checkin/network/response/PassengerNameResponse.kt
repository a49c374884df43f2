/*
 * Holds a passenger name parsed from JSON. The title is private, so only the first and last names
 * can be read from outside.
 */
package com.ba.mobile.flightbookings.checkin.network.response

import com.google.gson.annotations.SerializedName

data class PassengerNameResponse(
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("title")
    private val title: String
)
