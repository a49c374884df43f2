/*
 * Pairs an amount with a currency code string as a Gson-mapped value with equality by value.
 */
package com.ba.mobile.selling.paymentdetails.data.network.common.request

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

class CurrencyAmount(
    @SerializedName("amount")
    private val amount: BigDecimal,
    @SerializedName("currencyCode")
    private val currencyCode: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurrencyAmount) return false

        // 5.0 and 5.00 in the same currency are unequal, because BigDecimal.equals also compares
        // scale.
        if (amount != other.amount) return false
        if (currencyCode != other.currencyCode) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: an amount hashing to 2 and a code hashing to 5 give 2 * 31 + 5 = 67.
        var result = amount.hashCode()
        result = 31 * result + currencyCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "CurrencyAmount(" +
            "amount=$amount, " +
            "currencyCode=$currencyCode" +
            ")"
    }
}
