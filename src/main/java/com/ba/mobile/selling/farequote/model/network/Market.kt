/*
 * Gson-mapped market identifier and description, both nullable strings.
 */
package com.ba.mobile.selling.farequote.model.network

import com.google.gson.annotations.SerializedName

data class Market(
    @SerializedName("marketID") private val marketID: String?,
    @SerializedName("marketDescription") private val marketDescription: String?
)
