/*
 * Gson-mapped discount for one passenger type, holding its amount, payment mechanism, loyalty
 * details and whether the type is eligible.
 */
package com.ba.mobile.selling.common.model.network

import com.ba.mobile.common.model.shared.AgeCategory
import com.google.gson.annotations.SerializedName

/**
 * Every field except isEligible is nullable, so readers must handle absent values.
 */
data class DiscountPerPassengerType(
    @SerializedName("loyaltyDetails")
    val loyaltyDetails: Loyalty?,
    @SerializedName("discountDetails")
    val discountDetails: CurrencyAmount?,
    @SerializedName("eligible")
    val isEligible: Boolean,
    @SerializedName("paymentMechanism")
    val paymentMechanism: PaymentMechanism?,
    @SerializedName("discountId")
    val discountId: String?,
    @SerializedName("passengerType")
    val passengerType: AgeCategory?,
)
