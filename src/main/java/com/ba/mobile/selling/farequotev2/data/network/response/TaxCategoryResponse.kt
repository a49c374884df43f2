/*
 * Maps the charge category strings found in fare quote JSON to the domain ChargeType.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import unnamed.ChargeType

/**
 * Gson uses EnumDefaultValueDeserializer for this enum instead of its built-in enum handling.
 */
@JsonAdapter(EnumDefaultValueDeserializer::class)
enum class TaxCategoryResponse {
    @SerializedName("FEE")
    FEE,

    @SerializedName("SURCHARGE")
    SURCHARGE,

    @SerializedName("TAX")
    TAX,
    @EnumDefaultValue
    UNKNOWN;

    /**
     * UNKNOWN has no ChargeType counterpart, so it yields null and callers must handle that case.
     */
    fun domain(): ChargeType? {
        return when(this) {
            TAX -> ChargeType.TAX
            FEE -> ChargeType.FEE
            SURCHARGE -> ChargeType.SURCHARGE
            UNKNOWN -> null
        }
    }
}
