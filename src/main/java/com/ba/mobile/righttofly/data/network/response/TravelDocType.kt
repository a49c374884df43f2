/*
 * Enum for the document type in the JSON; only ADOC changes how TravelDocStatus.domain displays a
 * status.
 */
package com.ba.mobile.righttofly.data.network.response

import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Deserialized through EnumDefaultValueDeserializer, with UNKNOWN marked as the default value.
 */
@JsonAdapter(EnumDefaultValueDeserializer::class)
enum class TravelDocType {

    @SerializedName("ADOC")
    ADOC,

    @EnumDefaultValue
    UNKNOWN
}
