/*
 * Fare flexibility. Gson sends LOWEST as RESTRICTED and sends FLEXIBLE unchanged.
 */
package com.ba.mobile.selling.availability.data.network.request

import com.google.gson.annotations.SerializedName

enum class TicketFlexibilityRequest {
    @SerializedName("RESTRICTED")
    LOWEST,

    @SerializedName("FLEXIBLE")
    FLEXIBLE,
}
