/*
 * Holds a cabin restriction as Gson reads it and converts it to the domain CabinRestriction,
 * turning the cabin code into its domain value and the restriction type into a ticket type.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.common.model.selling.network.CabinRestriction
import com.google.gson.annotations.SerializedName

data class CabinRestrictionResponse(
    @SerializedName("cabinCode") val cabinCode: CabinCodeResponse,
    @SerializedName("hboFare") val isHboFare: Boolean,
    @SerializedName("restrictionType") val restrictionType: RestrictionTypeResponse
) {

    fun toCabinRestriction(): CabinRestriction {
        return CabinRestriction(
            cabinCode.domain().value(),
            isHboFare,
            restrictionType.toTicketType()
        )
    }
}
