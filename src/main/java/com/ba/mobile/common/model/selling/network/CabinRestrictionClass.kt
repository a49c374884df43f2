package com.ba.mobile.common.model.selling.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import unnamed.TicketType

/**
 * A selling class with its cabin restriction, built from the cabin code, HBO flag and ticket type.
 * The restriction may be replaced afterwards, or cleared with null.
 */
class CabinRestrictionClass(
    cabinCode: String?,
    isHboFare: Boolean,
    @SerializedName("sellingClass")
    val sellingClass: String?,
    ticketType: TicketType?
) : Serializable {

    @SerializedName("cabinRestriction")
    var cabinRestriction: CabinRestriction? = CabinRestriction(cabinCode, isHboFare, ticketType)
}
