/*
 * Gson enum of fare types whose constant names differ from the wire values, e.g. ECONOMY is read
 * as ECONOMY_STANDARD and ECONOMY_PLUS as PREMIUM_ECONOMY.
 */
package com.ba.mobile.selling.availability.data.network.response

import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import unnamed.HboType

@JsonAdapter(EnumDefaultValueDeserializer::class)
enum class FareTypeResponse {
    @SerializedName("BASIC")
    ECONOMY_BASIC,

    @SerializedName("ECONOMY")
    ECONOMY_STANDARD,

    @SerializedName("ECONOMY_PLUS")
    PREMIUM_ECONOMY,

    @SerializedName("BUSINESS")
    BUSINESS,

    @SerializedName("FIRST")
    FIRST,

    /**
     * Marked as the value EnumDefaultValueDeserializer falls back to.
     */
    @EnumDefaultValue
    UNKNOWN;

    /**
     * Only ECONOMY_BASIC maps to HboType.HBO; every other constant, UNKNOWN included, maps to
     * NONHBO.
     */
    fun domain() = when (this) {
        ECONOMY_BASIC -> HboType.HBO
        else -> HboType.NONHBO
    }
}
