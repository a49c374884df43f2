package com.ba.mobile.common.model.bookings.local

import com.google.gson.annotations.SerializedName

/**
 * The class defines user role details.
 */
data class CustomerRole(
        @SerializedName(alternate = ["a"], value = "userNameOrMembershipCardNumber") var userNameOrMembershipCardNumber: String? = null
)
