/*
 * Pairs a charge category with its amounts per passenger type. It is serialised by Gson and listed
 * inside BookingAdditionalCharges.
 */
package com.ba.mobile.selling.paymentdetails.data.network.common.request

import com.google.gson.annotations.SerializedName

class Charge(
    @SerializedName("chargeByPassengerType")
    private val chargeByPassengerType: AmountByPassengerType,
    @SerializedName("chargeCategory")
    private val chargeCategory: ChargeCategory
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Charge) return false

        // This relies on AmountByPassengerType.equals, which is scale-sensitive for each
        // BigDecimal.
        if (chargeByPassengerType != other.chargeByPassengerType) return false
        if (chargeCategory != other.chargeCategory) return false

        return true
    }

    override fun hashCode(): Int {
        // The enum's hashCode is identity-based, so the result is stable within one run but may
        // differ between runs.
        var result = chargeByPassengerType.hashCode()
        result = 31 * result + chargeCategory.hashCode()
        return result
    }

    override fun toString(): String {
        return "Charge(" +
            "chargeByPassengerType=$chargeByPassengerType, " +
            "chargeCategory=$chargeCategory" +
            ")"
    }
}
