/*
 * Pairs a charge category with optional fee amounts per passenger type for a request body.
 * Equality, hashing and the string form all run over both fields.
 */
package com.ba.mobile.selling.paymentdetails.data.network.common.request

import com.google.gson.annotations.SerializedName

class ServiceFee(
    @SerializedName("chargeCategory")
    private val chargeCategory: ChargeCategory,
    @SerializedName("serviceFeeByPassengerType")
    private val serviceFeeByPassengerType: ServiceFeeByPassengerType?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ServiceFee) return false
        if (chargeCategory != other.chargeCategory) return false
        if (serviceFeeByPassengerType != other.serviceFeeByPassengerType) return false
        return true
    }

    override fun hashCode(): Int {
        // chargeCategory is non-null and always contributes to the hash. A null
        // serviceFeeByPassengerType adds 0, which leaves chargeCategory.hashCode() * 31.
        return chargeCategory.hashCode() * 31 +
            (serviceFeeByPassengerType?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ServiceFee(chargeCategory=$chargeCategory, serviceFeeByPassengerType=$serviceFeeByPassengerType)"
    }
}
