/*
 * Lists the fare bands that Gson reads by exact name and maps each one onto the FlexibilityType of
 * the same name.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.FlexibilityType

enum class FeeFareBandResponse {
    @SerializedName("FULLY_FLEXIBLE")
    FULLY_FLEXIBLE,

    @SerializedName("RESTRICTED")
    RESTRICTED,

    @SerializedName("SEMI_FLEXIBLE")
    SEMI_FLEXIBLE,
    ;

    /**
     * The when has no else branch, so adding a constant here fails to compile until its mapping is
     * added.
     */
    fun domain(): FlexibilityType = when (this) {
        FULLY_FLEXIBLE -> FlexibilityType.FULLY_FLEXIBLE
        RESTRICTED -> FlexibilityType.RESTRICTED
        SEMI_FLEXIBLE -> FlexibilityType.SEMI_FLEXIBLE
    }
}
