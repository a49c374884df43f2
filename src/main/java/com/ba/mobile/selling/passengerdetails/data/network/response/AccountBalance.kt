/*
 * Holds a balance read from JSON, with the "currency" key mapped to loyaltyCurrency and a
 * whole-number amount.
 */
package com.ba.mobile.selling.passengerdetails.data.network.response

import com.google.gson.annotations.SerializedName

data class AccountBalance(
    @SerializedName("currency")
    private val loyaltyCurrency: String,
    @SerializedName("amount")
    private val amount: Int,
)
