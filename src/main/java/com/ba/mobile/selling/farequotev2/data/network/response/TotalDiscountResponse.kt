/*
 * Holds one discount entry read from JSON through the Gson key names and turns it into the
 * TotalDiscount model. toTotalDiscount copies the id, flags and loyalty object as they are, and
 * hands the nested amount and per-passenger-type entries to their own converters.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.selling.common.model.network.Loyalty
import com.ba.mobile.selling.common.model.network.TotalDiscount
import com.google.gson.annotations.SerializedName

data class TotalDiscountResponse(
    @SerializedName("referenceId")
    private val referenceId: String,
    @SerializedName("loyaltyDetails")
    private val loyaltyDetails: Loyalty,
    @SerializedName("discountDetails")
    private val discountDetails: CurrencyAmountResponse?,
    @SerializedName("eligible")
    private val isEligible: Boolean,
    @SerializedName("selectedDiscount")
    private val isSelectedDiscount: Boolean,
    @SerializedName("discountPerPassengerType")
    private val discountPerPassengerType: List<DiscountPerPassengerTypeResponse>,
) {
    /**
     * A null discount amount stays null instead of being converted. The per-passenger-type list is
     * mapped entry by entry and keeps its order, so an empty list gives an empty list.
     */
    fun toTotalDiscount(): TotalDiscount {
        return TotalDiscount(
            referenceId = this.referenceId,
            loyaltyDetails = this.loyaltyDetails,
            discountDetails = discountDetails?.toCurrencyAmount(),
            isEligible = this.isEligible,
            isSelectedDiscount = this.isSelectedDiscount,
            discountPerPassengerType = discountPerPassengerType.map { it.toDiscountPerPassengerType() }
        )
    }
}
