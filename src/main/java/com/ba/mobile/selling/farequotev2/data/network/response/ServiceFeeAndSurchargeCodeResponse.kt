/*
 * Maps a service fee or surcharge code from the response onto the ApiValueType constant of the
 * same name, with UNKNOWN marked as the EnumDefaultValueDeserializer default.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import unnamed.ApiValueType

@JsonAdapter(EnumDefaultValueDeserializer::class)
enum class ServiceFeeAndSurchargeCodeResponse {

    @SerializedName("CBAF")
    CBAF,

    @SerializedName("OBF")
    OBF,

    @SerializedName("OPD")
    OPD,

    @SerializedName("RAF")
    RAF,

    @EnumDefaultValue
    UNKNOWN;

    /**
     * UNKNOWN has no ApiValueType and throws IllegalArgumentException, so only the four named
     * codes convert.
     */
    fun domain(): ApiValueType = when (this) {
        CBAF -> ApiValueType.CBAF
        OBF -> ApiValueType.OBF
        OPD -> ApiValueType.OPD
        RAF -> ApiValueType.RAF
        UNKNOWN -> throw IllegalArgumentException("Unknown value")
    }
}
