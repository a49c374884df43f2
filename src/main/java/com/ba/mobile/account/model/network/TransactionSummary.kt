/*
 * Wraps the monetary amount of one summary entry of a transaction.
 */
package com.ba.mobile.account.model.network

import com.google.gson.annotations.SerializedName

data class TransactionSummary(
    @SerializedName("monetaryAmount")
    val monetaryAmount: MonetaryAmount
)
