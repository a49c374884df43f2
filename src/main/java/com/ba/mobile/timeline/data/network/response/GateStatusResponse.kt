/*
 * Defines the gate statuses read from network JSON, with Gson matching each member by its
 * SerializedName string, and converts each one to the matching GateStatus2 domain value through
 * domain(). Gson parsing goes through EnumDefaultValueDeserializer, attached by the JsonAdapter
 * annotation, and GateUnknown carries the EnumDefaultValue marker that deserializer is paired
 * with.
 */
package com.ba.mobile.timeline.data.network.response

import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import unnamed.GateStatus2

@JsonAdapter(EnumDefaultValueDeserializer::class)
enum class GateStatusResponse {
    @SerializedName("BOARDING")
    Boarding,

    @SerializedName("FINAL_BOARDING")
    FinalBoarding,

    @SerializedName("GATE_OPEN")
    GateOpen,

    @SerializedName("GATE_CLOSED")
    GateClosed,

    @EnumDefaultValue
    @SerializedName("GATE_UNKNOWN")
    GateUnknown;

    /**
     * The when has no else, so a new member fails to compile until it is mapped to a GateStatus2.
     */
    fun domain(): GateStatus2 = when (this) {
        Boarding -> GateStatus2.Boarding
        FinalBoarding -> GateStatus2.FinalBoarding
        GateOpen -> GateStatus2.GateOpen
        GateClosed -> GateStatus2.GateClosed
        GateUnknown -> GateStatus2.GateUnknown
    }
}
