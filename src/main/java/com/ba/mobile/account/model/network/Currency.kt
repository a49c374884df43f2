/*
 * Holds the currency code that Gson reads from the currencyCode field.
 */
package com.ba.mobile.account.model.network

import com.google.gson.annotations.SerializedName

data class Currency(

    @SerializedName("currencyCode")
    val currencyCode: String,
)
