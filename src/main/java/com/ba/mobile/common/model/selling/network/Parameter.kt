/*
 * Holds a Gson-parsed id, type and value, each nullable so that absent JSON keys stay null.
 */
package com.ba.mobile.common.model.selling.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Parameter(
    @SerializedName("parameterId")
    val parameterId: String?,
    @SerializedName("parameterType")
    val parameterType: String?,
    @SerializedName("parameterValue")
    val parameterValue: String?
) : Serializable
