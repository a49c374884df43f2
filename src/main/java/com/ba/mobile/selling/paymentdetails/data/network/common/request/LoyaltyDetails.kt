/*
 * Pairs a loyalty amount, held as text, with the programme it is counted in, for a Gson-mapped
 * request. The programme falls back to the default constant when the Kotlin caller leaves it out.
 * equals and hashCode use both fields.
 */
package com.ba.mobile.selling.paymentdetails.data.network.common.request

import com.google.gson.annotations.SerializedName
import unnamed.LoyaltyProgram

/**
 * Additional data about loyalty program.
 */
class LoyaltyDetails(
    @SerializedName("amount")
    val amount: String,
    @SerializedName("currency")
    val currency: LoyaltyProgram = LoyaltyProgram.AVIOS,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // A null or foreign object fails the cast, so the result is false before any field is
        // compared.
        val target = other as? LoyaltyDetails ?: return false

        if (amount != target.amount) return false
        if (currency != target.currency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoyaltyDetails(" +
                "amount=$amount, " +
                "currency=$currency" +
                ")"
    }


}
