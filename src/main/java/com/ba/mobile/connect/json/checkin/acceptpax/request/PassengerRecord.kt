/*
 * Holds one passenger's id, intended bag count and seat number, which Gson writes under the same
 * JSON names. The properties are private, so Kotlin callers can set them but cannot read them
 * back.
 */
package com.ba.mobile.connect.json.checkin.acceptpax.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PassengerRecord(
    @field:[Expose SerializedName("passengerId")] private val passengerId: String,
    @field:[Expose SerializedName("intendedBaggageCount")] private val intendedBaggageCount: Int,
    @field:[Expose SerializedName("seatNumber")] private val seatNumber: String,
)
