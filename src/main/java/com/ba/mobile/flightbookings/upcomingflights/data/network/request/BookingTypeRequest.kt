/*
 * Booking type sent in requests; Gson writes PAST as "past" and UPCOMING as "upcoming".
 */
package com.ba.mobile.flightbookings.upcomingflights.data.network.request

import com.google.gson.annotations.SerializedName

enum class BookingTypeRequest {
    @SerializedName("past")
    PAST,

    @SerializedName("upcoming")
    UPCOMING
}
