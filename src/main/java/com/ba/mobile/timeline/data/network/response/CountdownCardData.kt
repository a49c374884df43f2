/*
 * Gson payload holding a countdown card's booking details.
 */
package com.ba.mobile.timeline.data.network.response

import com.google.gson.annotations.SerializedName

data class CountdownCardData(
    @SerializedName("bookingDetails") val bookingDetails: CountdownCardBookingDetails
)
