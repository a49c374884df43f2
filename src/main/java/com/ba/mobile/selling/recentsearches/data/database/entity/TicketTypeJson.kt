/*
 * The ticket type as stored in saved-search JSON, written under names equal to the constant names.
 */
package com.ba.mobile.selling.recentsearches.data.database.entity

import com.google.gson.annotations.SerializedName
import unnamed.RestrictionFlexibility

enum class TicketTypeJson {
    @SerializedName("RESTRICTED") RESTRICTED,
    @SerializedName("FULLY_FLEXIBLE") FULLY_FLEXIBLE;

    /**
     * The when has no else, so adding a constant fails to compile until it gets a mapping.
     */
    fun domain(): RestrictionFlexibility =
        when (this) {
            RESTRICTED -> RestrictionFlexibility.RESTRICTED
            FULLY_FLEXIBLE -> RestrictionFlexibility.FULLY_FLEXIBLE
        }
}
