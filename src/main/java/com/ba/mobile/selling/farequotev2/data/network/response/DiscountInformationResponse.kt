/*
 * Converts a Gson-read discount description into the domain DiscountInformation: each per-offer
 * total discount is mapped in order, the discount type goes to its domain enum, and the liability
 * id is passed through.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.selling.common.model.network.DiscountInformation
import com.google.gson.annotations.SerializedName

data class DiscountInformationResponse(
    @SerializedName("totalDiscountPerOffer") val totalDiscountPerOffer: List<TotalDiscountResponse>,
    @SerializedName("discountType") val discountType: DiscountTypeResponse,
    @SerializedName("liabilityId") val liabilityId: String
) {
    fun toDiscountInformation(): DiscountInformation {
        return DiscountInformation(
            totalDiscountPerOffer.map { it.toTotalDiscount() },
            discountType.domain(),
            liabilityId
        )
    }
}
