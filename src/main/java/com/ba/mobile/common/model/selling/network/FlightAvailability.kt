package com.ba.mobile.common.model.selling.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Whether a flight can be booked and the cabins its aircraft offers.
 */
data class FlightAvailability(
    @SerializedName("available")
    val isAvailable: Boolean,
    @SerializedName("aircraftCabins")
    val aircraftCabins: List<Cabin>
) : Serializable
