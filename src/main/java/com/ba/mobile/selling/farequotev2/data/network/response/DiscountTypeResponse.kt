/*
 * Enum of discount types that Gson reads through EnumDefaultValueDeserializer, mapped one-to-one
 * onto the domain DiscountType.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import unnamed.DiscountType

@JsonAdapter(EnumDefaultValueDeserializer::class)
enum class DiscountTypeResponse {
    @SerializedName("TACTICAL") TACTICAL,
    @SerializedName("PERMANENT") PERMANENT,
    @EnumDefaultValue UNKNOWN;

    fun domain(): DiscountType {
        // The when is exhaustive with no else branch, so a new constant fails compilation until it
        // is mapped here.
        return when (this) {
            TACTICAL -> DiscountType.TACTICAL
            PERMANENT -> DiscountType.PERMANENT
            UNKNOWN -> DiscountType.UNKNOWN
        }
    }
}
