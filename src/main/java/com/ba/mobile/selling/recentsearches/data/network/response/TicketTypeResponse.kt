/*
 * The ticket type as read from network responses, accepting two spellings per constant, and mapped
 * to RestrictionFlexibility.
 */
package com.ba.mobile.selling.recentsearches.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.RestrictionFlexibility

internal enum class TicketTypeResponse {
    /**
     * Reads "LOWEST" or "Restricted" as RESTRICTED. On serialization, Gson writes "LOWEST".
     */
    @SerializedName(value = "LOWEST", alternate = ["Restricted"]) RESTRICTED,
    /**
     * Reads "FLEXIBLE" or "FULLY_FLEXIBLE" as FULLY_FLEXIBLE.
     */
    @SerializedName(value = "FLEXIBLE", alternate = ["FULLY_FLEXIBLE"]) FULLY_FLEXIBLE;

    fun domain(): RestrictionFlexibility =
        when (this) {
            RESTRICTED -> RestrictionFlexibility.RESTRICTED
            FULLY_FLEXIBLE -> RestrictionFlexibility.FULLY_FLEXIBLE
        }
}
