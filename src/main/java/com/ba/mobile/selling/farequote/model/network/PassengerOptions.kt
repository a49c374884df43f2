/*
 * Gson-mapped flags: whether immigration details are required, and whether next-of-kin details
 * apply.
 */
package com.ba.mobile.selling.farequote.model.network

import com.google.gson.annotations.SerializedName

data class PassengerOptions(
    @SerializedName("immigrationDetailsRequired") private val immigrationDetailsRequired: Boolean,
    @SerializedName("nextOfKinDetailsApplicable") private val nextOfKinDetailsApplicable: Boolean
)
