/*
 * Lists the haul lengths read from network JSON through Gson; Unknown carries the EnumDefaultValue
 * marker used with EnumDefaultValueDeserializer and has no SerializedName string.
 */
package com.ba.mobile.timeline.data.network.response

import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(EnumDefaultValueDeserializer::class)
enum class HaulType {
    @SerializedName("SHORT_HAUL")
    ShortHaul,

    @SerializedName("LONG_HAUL")
    LongHaul,

    @EnumDefaultValue
    Unknown
    ;
}
