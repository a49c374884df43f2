/*
 * Says which brand a message applies to and maps it to the domain BrandType. The class-level
 * adapter is EnumDefaultValueDeserializer, and UNKNOWN carries @EnumDefaultValue, which marks it
 * as that deserializer's default constant.
 */
package com.ba.mobile.selling.productinformation.data.network.response

import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import unnamed.BrandType

@JsonAdapter(EnumDefaultValueDeserializer::class)
enum class ApplicabilityResponse {
    @SerializedName(value = "COMMON")
    COMMON,

    @SerializedName(value = "HBO")
    HBO,

    @SerializedName(value = "NONHBO")
    NONHBO,

    @EnumDefaultValue
    UNKNOWN;

    /**
     * Maps each constant to the BrandType of the same name. The when is exhaustive, so adding a
     * constant without a branch fails to compile.
     */
    fun domain() = when (this) {
        HBO -> BrandType.HBO
        NONHBO -> BrandType.NONHBO
        COMMON -> BrandType.COMMON
        UNKNOWN -> BrandType.UNKNOWN
    }
}
