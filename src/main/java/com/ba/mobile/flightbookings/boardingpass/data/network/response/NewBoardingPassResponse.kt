/*
 * Gson model for the boarding-pass response, holding the returned link, an id and a status.
 */
package com.ba.mobile.flightbookings.boardingpass.data.network.response

import com.google.gson.annotations.SerializedName

data class NewBoardingPassResponse(
    @SerializedName("bpLink")
    val bpLink: String,

    @SerializedName("id")
    private val id: String,

    @SerializedName("status")
    val status: String
)
