package com.ba.mobile.common.model.selling.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import unnamed.TicketType

/**
 * The restriction a quoted cabin carries: its cabin code, whether the fare is an HBO fare and the
 * ticket type.
 */
data class CabinRestriction(
    @SerializedName("cabinCode")
    val cabinCode: String?,
    @SerializedName("hboFare")
    val isHboFare: Boolean,
    @SerializedName("restrictionType")
    val ticketType: TicketType?
) : Serializable
