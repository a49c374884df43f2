/*
 * Describes a discount offer from JSON: its reference, loyalty and currency details, its breakdown
 * by passenger type and whether it is eligible. Only isSelectedDiscount is a var, so callers can
 * change the selection in place.
 */
package com.ba.mobile.selling.common.model.network

import com.google.gson.annotations.SerializedName

data class TotalDiscount (
    @SerializedName("referenceId") val referenceId : String?,
    @SerializedName("loyaltyDetails") val loyaltyDetails: Loyalty?,
    @SerializedName("discountDetails") val discountDetails: CurrencyAmount?,
    @SerializedName("eligible") val isEligible: Boolean,
    @SerializedName("selectedDiscount") var isSelectedDiscount: Boolean,
    @SerializedName("discountPerPassengerType") val discountPerPassengerType: List<DiscountPerPassengerType>?
)
