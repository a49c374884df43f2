/*
 * Maps the restriction type onto TicketType one to one; with no JsonAdapter, Gson leaves an
 * unrecognised value null.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.TicketType

enum class RestrictionTypeResponse {

    @SerializedName("FULLY_FLEXIBLE")
    FULLY_FLEXIBLE,

    @SerializedName("RESTRICTED")
    RESTRICTED;

    fun toTicketType() = when (this) {
        FULLY_FLEXIBLE -> TicketType.FULLY_FLEXIBLE
        RESTRICTED -> TicketType.RESTRICTED
    }
}
