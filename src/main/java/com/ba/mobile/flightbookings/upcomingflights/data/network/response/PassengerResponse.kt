/*
 * Maps a passenger entry from the bookings response into the domain Passenger.
 */
package com.ba.mobile.flightbookings.upcomingflights.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.Passenger

data class PassengerResponse(
    @SerializedName("firstName") private val firstName: String?,
    @SerializedName("lastName") private val lastName: String?,
    @SerializedName("ageCategory") private val ageCategory: AgeCategoryResponse,
) {
    /**
     * Missing names become empty strings. The title is always empty and ticket details are left
     * null, because this response carries neither.
     */
    fun toPassenger(): Passenger = Passenger(
        title = "",
        firstName = firstName.orEmpty(),
        lastName = lastName.orEmpty(),
        ageCategory = ageCategory.domain(),
        ticketDetails = null
    )
}
