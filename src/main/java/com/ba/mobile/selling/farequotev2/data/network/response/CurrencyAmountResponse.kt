/*
 * Converts a Gson-read currency and amount string into CurrencyAmount, passing the ISO 4217
 * currency code and the unparsed amount text.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.selling.common.model.network.CurrencyAmount
import com.google.gson.annotations.SerializedName
import java.util.Currency

data class CurrencyAmountResponse(
    @SerializedName("currencyCode") val currency: Currency,
    @SerializedName("amount") val amount: String
) {
    fun toCurrencyAmount(): CurrencyAmount {
        return CurrencyAmount(currency.currencyCode, amount)
    }
}
