/*
 * Pairs a country code with its name under their JSON keys; the name is private, so outside code
 * reads only the code.
 */
package com.ba.mobile.selling.common.model.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FullCountry(
    @SerializedName("countryCode") val countryCode: String?,
    @SerializedName("countryName") private val countryName: String?
) : Serializable
