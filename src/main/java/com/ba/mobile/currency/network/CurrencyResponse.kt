/*
 * Wraps the currency detail list; an absent key leaves it empty.
 */
package com.ba.mobile.currency.network

import com.google.gson.annotations.SerializedName

data class CurrencyResponse(
    @SerializedName("currencyDetails") val currencyDetails: List<CurrencyDetail> = listOf()
)
