/*
 * Baggage type enum that Gson reads through EnumDefaultValueDeserializer, where only "CHECKED" has
 * a serialized name and UNKNOWN carries the @EnumDefaultValue marker; domain() maps each constant
 * one-to-one onto CheckedStatus.
 */
package com.ba.mobile.selling.availability.data.network.response

import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import unnamed.CheckedStatus

@JsonAdapter(EnumDefaultValueDeserializer::class)
enum class BaggageTypeResponse {
    @SerializedName("CHECKED")
    CHECKED,

    @EnumDefaultValue
    UNKNOWN;

    fun domain(): CheckedStatus {
        return when (this) {
            CHECKED -> CheckedStatus.CHECKED
            UNKNOWN -> CheckedStatus.UNKNOWN
        }
    }
}
