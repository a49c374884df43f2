/*
 * Maps the lifetime tier JSON strings to GoldMembershipType; Gson gives null for unrecognised
 * strings. The exhaustive when in domain needs a branch for any added constant.
 */
package com.ba.mobile.customersummary.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.GoldMembershipType

enum class LifetimeMembershipTierResponse {
    @SerializedName("GoldForLife")
    GoldForLife,

    @SerializedName("GoldGuestListForLife")
    GoldGuestListForLife;

    fun domain(): GoldMembershipType = when (this) {
        GoldForLife          -> GoldMembershipType.GoldForLife
        GoldGuestListForLife -> GoldMembershipType.GoldGuestListForLife
    }
}
