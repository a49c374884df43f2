/*
 * Maps a Gson-read selling class and optional cabin restriction onto the domain
 * CabinRestrictionClass, defaulting derived fields when the restriction is absent.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.common.model.selling.network.CabinRestrictionClass
import com.google.gson.annotations.SerializedName
import unnamed.TicketType

data class CabinRestrictionClassResponse(
    @SerializedName("sellingClass") private val sellingClass: String,
    @SerializedName("cabinRestriction") private val cabinRestriction: CabinRestrictionResponse?
) {
    fun toCabinRestrictionClass(): CabinRestrictionClass {
        // Without a restriction the result has a null cabin class, no HBO fare and a RESTRICTED
        // ticket type.
        val cabinClass = cabinRestriction?.cabinCode?.name
        val isHboFare = cabinRestriction?.isHboFare ?: false
        val ticketType = cabinRestriction?.restrictionType?.toTicketType() ?: TicketType.RESTRICTED
        val cabinRestrictionClass =
            CabinRestrictionClass(cabinClass, isHboFare, sellingClass, ticketType)
        // Assigned after construction, so it stays null when no restriction arrived.
        cabinRestrictionClass.cabinRestriction = cabinRestriction?.toCabinRestriction()
        return cabinRestrictionClass
    }
}
