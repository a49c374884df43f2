/*
 * Maps the wire value SF to SEMI_FLEXIBLE. UNKNOWN is the constant marked EnumDefaultValue for the
 * EnumDefaultValueDeserializer set on this enum.
 */
package com.ba.mobile.selling.availability.data.network.response

import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(EnumDefaultValueDeserializer::class)
enum class TicketFlexibilityResponse {
    @SerializedName("SF")
    SEMI_FLEXIBLE,

    @EnumDefaultValue
    UNKNOWN
}
