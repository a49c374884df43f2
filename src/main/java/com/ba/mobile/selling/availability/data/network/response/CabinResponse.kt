/*
 * Cabin code enum: Gson reads the single-letter codes M, W, C and F into ECONOMY, PREMIUM,
 * BUSINESS and FIRST. UNKNOWN is marked @EnumDefaultValue for EnumDefaultValueDeserializer.
 */
package com.ba.mobile.selling.availability.data.network.response

import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import unnamed.CabinClass4

@JsonAdapter(EnumDefaultValueDeserializer::class)
enum class CabinResponse {
    @SerializedName("M")
    ECONOMY,

    @SerializedName("W")
    PREMIUM,

    @SerializedName("C")
    BUSINESS,

    @SerializedName("F")
    FIRST,

    @EnumDefaultValue
    UNKNOWN;

    fun domain(): CabinClass4 {
        return when (this) {
            ECONOMY -> CabinClass4.M
            PREMIUM -> CabinClass4.W
            BUSINESS -> CabinClass4.C
            FIRST -> CabinClass4.F
            // error() throws IllegalStateException, so an UNKNOWN cabin never maps to a default
            // CabinClass4.
            UNKNOWN -> error("Unknown cabin")
        }
    }

}
