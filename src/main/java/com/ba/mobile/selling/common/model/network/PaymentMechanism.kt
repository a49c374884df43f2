/*
 * Holds optional budget code and account code details under their JSON keys; both are private.
 */
package com.ba.mobile.selling.common.model.network

import com.google.gson.annotations.SerializedName

data class PaymentMechanism(
    @SerializedName("budgetCodeDetails") private val budgetCodeDetails: BudgetCodeDetails?,
    @SerializedName("accountCodeDetails") private val accountCodeDetails: AccountCodeDetails?
)
