package com.ba.mobile.flightbookings.upcomingflights.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.Passenger

internal data class PassengerResponse(
    @SerializedName("firstName") private val firstName: String?,
    @SerializedName("lastName") private val lastName: String?,
    @SerializedName("ageCategory") private val ageCategory: AgeCategoryResponse,
) {
    /**
     * Missing names stay null in Passenger. The age category is required and goes through
     * domain().
     */
    fun toPassenger(): Passenger = Passenger(
        first_name = firstName,
        last_name = lastName,
        ageCategory = ageCategory.domain()
    )
}
