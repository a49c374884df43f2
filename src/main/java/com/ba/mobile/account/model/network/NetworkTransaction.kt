/*
 * Holds one statement transaction as Gson reads it, with its dates, description, amount and
 * optional per-summary amounts.
 */
package com.ba.mobile.account.model.network

import com.google.gson.annotations.SerializedName

/**
 * dateProcessed, title, sectorType and transactionSummaries are nullable, but Gson can also leave
 * the non-null fields null when the JSON omits them.
 */
data class NetworkTransaction(

    @SerializedName("identifier")
    val identifier: String,

    @SerializedName("dateMade")
    val dateMade: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("dateProcessed")
    val dateProcessed: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("sectorType")
    val sectorType: String?,

    @SerializedName("monetaryAmount")
    val monetaryAmount: MonetaryAmount,

    @SerializedName("transactionSummaries")
    val transactionSummaries: List<TransactionSummary>?
)
