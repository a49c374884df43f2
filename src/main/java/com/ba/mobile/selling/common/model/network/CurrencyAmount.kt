/*
 * Money value mapped by Gson, with the amount kept as text.
 */
package com.ba.mobile.selling.common.model.network

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CurrencyAmount(
    @SerializedName("currencyCode")
    val currencyCode: String?,
    @SerializedName("amount")
    private var amount: String?,
) {
    /**
     * Parses on every read, so "12.50" gives 12.50, while null or non-numeric text throws.
     */
    val amountDecimal get(): BigDecimal = BigDecimal(amount)
}
