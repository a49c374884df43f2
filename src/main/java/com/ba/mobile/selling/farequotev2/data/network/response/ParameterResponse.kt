/*
 * Holds one parameter entry parsed from JSON by Gson and converts it into the shared Parameter
 * model, passing its ID, type and value through unchanged.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.common.model.selling.network.Parameter
import com.google.gson.annotations.SerializedName

data class ParameterResponse(
    @SerializedName("parameterId")
    val parameterId: String,
    @SerializedName("parameterType")
    val parameterType: String?,
    @SerializedName("parameterValue")
    val parameterValue: String
) {
    fun toParameter(): Parameter {
        return Parameter(parameterId, parameterType, parameterValue)
    }
}
