package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.selling.farequote.model.network.BACabinBrand
import com.google.gson.annotations.SerializedName

/**
 * Gson matches the key bacabinBrandName exactly as it is written, not the property name.
 */
class BACabinBrandResponse(
    @SerializedName("bacabinBrandName")
    private val baCabinBrandName: BACabinBrandNameResponse,

    @SerializedName("cabinCode")
    private val cabinCode: CabinCodeResponse,

    @SerializedName("baCabinSubBrand")
    private val baCabinSubBrand: BACabinSubBrandResponse?
) {

    fun toDomain(): BACabinBrand =
        BACabinBrand(
            baCabinBrandName = baCabinBrandName.domain(),
            cabinCode = cabinCode.domain(),
            baCabinSubBrand = baCabinSubBrand?.domain()
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BACabinBrandResponse) return false

        if (baCabinBrandName != other.baCabinBrandName) return false
        if (cabinCode != other.cabinCode) return false
        if (baCabinSubBrand != other.baCabinSubBrand) return false

        return true
    }

    override fun hashCode(): Int {
        var result = baCabinBrandName.hashCode()
        result = 31 * result + cabinCode.hashCode()
        // A null sub-brand adds 0, which matches equals, where two nulls count as equal.
        result = 31 * result + (baCabinSubBrand?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "BACabinBrandResponse(" +
            "baCabinBrandName=$baCabinBrandName, " +
            "cabinCode=$cabinCode, " +
            "baCabinSubBrand=$baCabinSubBrand" +
            ")"
}
