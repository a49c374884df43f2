/*
 * Enum for the document source string in the JSON, mapped one-to-one to SupportProvider by domain.
 */
package com.ba.mobile.righttofly.data.network.response

import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import unnamed.SupportProvider

/**
 * Deserialized through EnumDefaultValueDeserializer, with UNKNOWN marked as the default value.
 */
@JsonAdapter(EnumDefaultValueDeserializer::class)
enum class TravelDocSource {

    @SerializedName("VeriFLY")
    VERIFLY,

    @SerializedName("Salesforce")
    SALESFORCE,

    @EnumDefaultValue
    UNKNOWN;

    /**
     * The when is exhaustive, so adding a constant requires a matching SupportProvider branch.
     */
    fun domain(): SupportProvider =
        when (this) {
            VERIFLY -> SupportProvider.VERIFLY
            SALESFORCE -> SupportProvider.SALESFORCE
            UNKNOWN -> SupportProvider.UNKNOWN
        }
}
