/*
 * Converts a Gson-read per-passenger-type discount into the domain DiscountPerPassengerType,
 * matching fields by name. The amount, payment mechanism and passenger type go through their own
 * response mappers. Loyalty details are already typed as Loyalty and are passed on as read, as are
 * the eligibility flag and the discount id.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.selling.common.model.network.DiscountPerPassengerType
import com.ba.mobile.selling.common.model.network.Loyalty
import com.google.gson.annotations.SerializedName

data class DiscountPerPassengerTypeResponse(
    @SerializedName("loyaltyDetails") val loyaltyDetails: Loyalty,
    @SerializedName("discountDetails") val discountDetails: CurrencyAmountResponse,
    @SerializedName("eligible") val isEligible: Boolean,
    @SerializedName("paymentMechanism") val paymentMechanism: PaymentMechanismResponse,
    @SerializedName("discountId") val discountId: String,
    @SerializedName("passengerType") val passengerType: AgeCategoryResponse
) {
    fun toDiscountPerPassengerType(): DiscountPerPassengerType {

        return DiscountPerPassengerType(
            loyaltyDetails = loyaltyDetails,
            discountDetails = discountDetails.toCurrencyAmount(),
            isEligible = isEligible,
            paymentMechanism = paymentMechanism.toPaymentMechanism(),
            discountId = discountId,
            passengerType = passengerType.domain()
        )
    }
}
