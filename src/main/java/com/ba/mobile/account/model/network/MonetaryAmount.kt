/*
 * Pairs a whole-number amount with its Currency, both read by Gson from the JSON field names.
 */
package com.ba.mobile.account.model.network

import com.google.gson.annotations.SerializedName

data class MonetaryAmount(
    @SerializedName("amount")
    val amount: Int,

    @SerializedName("currency")
    val currency: Currency
)
