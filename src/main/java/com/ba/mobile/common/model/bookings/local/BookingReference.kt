package com.ba.mobile.common.model.bookings.local

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The class defines booking reference.
 */
data class BookingReference(
        @SerializedName(alternate = ["a", "C3"], value = "referenceID") var referenceID: String? = null,
        @SerializedName(alternate = ["b", "D3"], value = "companyID") var companyID: String? = null
) : Serializable
