/*
 * Holds the discount part of a Gson-mapped request: per-offer totals, a discount type and a
 * liability identifier, all nullable. equals, hashCode and toString cover all three fields in the
 * same order.
 */
package com.ba.mobile.selling.paymentdetails.data.network.common.request

import com.google.gson.annotations.SerializedName
import unnamed.DiscountType

class DiscountInformation(
    @SerializedName("totalDiscountPerOffer")
    val totalDiscountPerOffer: List<TotalDiscount>?,
    @SerializedName("discountType")
    val discountType: DiscountType?,
    @SerializedName("liabilityId")
    val liabilityId: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null argument or an object of another type fails the safe cast, so the result is
        // false.
        val target = other as? DiscountInformation ?: return false
        if (totalDiscountPerOffer != target.totalDiscountPerOffer) return false
        if (discountType != target.discountType) return false
        if (liabilityId != target.liabilityId) return false
        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, so an instance with all three fields null hashes to 0.
        var result = totalDiscountPerOffer?.hashCode() ?: 0
        result = 31 * result + (discountType?.hashCode() ?: 0)
        result = 31 * result + (liabilityId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DiscountInformation(totalDiscountPerOffer=$totalDiscountPerOffer, discountType=$discountType, liabilityId=$liabilityId)"
    }
}
