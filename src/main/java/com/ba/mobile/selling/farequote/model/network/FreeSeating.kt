/*
 * Gson-mapped free-seating data: whether it is allowed, and the number of days, kept as a string.
 */
package com.ba.mobile.selling.farequote.model.network

import com.google.gson.annotations.SerializedName

data class FreeSeating(
    @SerializedName("allowed") private val allowed: Boolean,
    @SerializedName("numberOfDays") private val numberOfDays: String?
)
