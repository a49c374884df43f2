/*
 * Gson request body asking for boarding passes for a list of passenger-flight ids.
 */
package com.ba.mobile.flightbookings.boardingpass.data.network

import com.google.gson.annotations.SerializedName

/**
 * If boardingPassOption is left out, Kotlin fills in the default "pdf" before serialization.
 */
data class NewBoardingPassRequest(
    @SerializedName("passengerFlightIds")
    private val passengerFlightIds: List<String>,

    @SerializedName("boardingPassOption")
    private val boardingPassOption: String = "pdf"
)
