/*
 * Describes a discount in a request body: its reference, loyalty details, amount details,
 * eligibility, whether it is the selected one, and a split by passenger type. Gson maps each
 * private field to the JSON key in its annotation. equals, hashCode and toString all cover the
 * same six fields, so any two instances that compare equal also hash alike.
 */
package com.ba.mobile.selling.paymentdetails.data.network.common.request

import com.ba.mobile.selling.common.model.network.DiscountPerPassengerType
import com.ba.mobile.selling.common.model.network.Loyalty
import com.google.gson.annotations.SerializedName

class TotalDiscount(
    @SerializedName("referenceId")
    private val referenceId: String?,
    @SerializedName("loyaltyDetails")
    private val loyaltyDetails: Loyalty?,
    @SerializedName("discountDetails")
    private val discountDetails: com.ba.mobile.selling.common.model.network.CurrencyAmount?,
    @SerializedName("eligible")
    private val isEligible: Boolean,
    @SerializedName("selectedDiscount")
    private var isSelectedDiscount: Boolean,
    @SerializedName("discountPerPassengerType")
    private val discountPerPassengerType: List<DiscountPerPassengerType>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TotalDiscount) return false
        if (referenceId != other.referenceId) return false
        if (loyaltyDetails != other.loyaltyDetails) return false
        if (discountDetails != other.discountDetails) return false
        if (isEligible != other.isEligible) return false
        // Selection is part of equality, so two otherwise identical discounts where only one is
        // selected are unequal. Their hashes usually differ as well.
        if (isSelectedDiscount != other.isSelectedDiscount) return false
        if (discountPerPassengerType != other.discountPerPassengerType) return false

        return true
    }

    override fun hashCode(): Int {
        return (((((referenceId?.hashCode() ?: 0) * 31 +
                (loyaltyDetails?.hashCode() ?: 0)) * 31 +
                (discountDetails?.hashCode() ?: 0)) * 31 +
                isEligible.hashCode()) * 31 +
                isSelectedDiscount.hashCode()) * 31 +
                (discountPerPassengerType?.let {
                    discountPerPassengerType.hashCode()
                } ?: 0)
    }

    override fun toString(): String {
        return "TotalDiscount(referenceId=$referenceId, loyaltyDetails=$loyaltyDetails, " +
                "discountDetails=$discountDetails, isEligible=$isEligible, " +
                "isSelectedDiscount=$isSelectedDiscount, discountPerPassengerType=$discountPerPassengerType)"
    }
}
