/*
 * Gson turns currencyCode into a Currency and badecPlacesQty into the decimal-place count.
 */
package com.ba.mobile.currency.network

import com.google.gson.annotations.SerializedName
import java.util.Currency

data class CurrencyDetail(
    @SerializedName("currencyCode") val currency: Currency,
    @SerializedName("badecPlacesQty") val numberOfDecimalPlaces: Int
)
