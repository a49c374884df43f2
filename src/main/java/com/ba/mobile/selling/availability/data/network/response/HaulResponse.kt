/*
 * Lists the haul types Gson maps from the SHORTHAUL, LONGHAUL and DOMESTIC wire strings, with
 * UNKNOWN marked as the default for the class's EnumDefaultValueDeserializer.
 */
package com.ba.mobile.selling.availability.data.network.response

import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(EnumDefaultValueDeserializer::class)
enum class HaulResponse {
    @SerializedName("SHORTHAUL")
    SHORT_HAUL,

    @SerializedName("LONGHAUL")
    LONG_HAUL,

    @SerializedName("DOMESTIC")
    DOMESTIC,

    @EnumDefaultValue
    UNKNOWN
}
