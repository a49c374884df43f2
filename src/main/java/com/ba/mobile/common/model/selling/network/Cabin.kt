/*
 * Gson-mapped, Serializable cabin pairing a name with a CabinClass4 code, either of which may be
 * null.
 */
package com.ba.mobile.common.model.selling.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import unnamed.CabinClass4

data class Cabin(
    @SerializedName("name")
    val name: String?,
    @SerializedName("code")
    val code: CabinClass4?
) : Serializable
