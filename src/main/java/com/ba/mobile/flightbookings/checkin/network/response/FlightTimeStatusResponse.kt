/*
 * Enum of check-in timing statuses read by Gson from the flightTimeEligible key;
 * OnlineCheckInApplicabilityResponse treats CLOSED and TOO_LATE as too late or closed.
 */
package com.ba.mobile.flightbookings.checkin.network.response

import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(EnumDefaultValueDeserializer::class)
enum class FlightTimeStatusResponse {
    @SerializedName("TOO_EARLY")
    TOO_EARLY,

    @SerializedName("OK")
    OK,

    @SerializedName("CLOSED")
    CLOSED,

    @SerializedName("TOO_LATE")
    TOO_LATE,

    @EnumDefaultValue
    UNKNOWN
}
