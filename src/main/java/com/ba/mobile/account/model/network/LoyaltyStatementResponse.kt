/*
 * Gson maps a statement response onto this: a record total, a language and a list of transactions
 * that stays null when the JSON has no transactions field.
 */
package com.ba.mobile.account.model.network

import com.google.gson.annotations.SerializedName

data class LoyaltyStatementResponse(
    @SerializedName("totalRecords")
    val totalRecords: Int,

    @SerializedName("language")
    val language: String,

    @SerializedName("transactions")
    val networkTransactions: List<NetworkTransaction>?
)
