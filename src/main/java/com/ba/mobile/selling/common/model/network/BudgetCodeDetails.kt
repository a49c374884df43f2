/*
 * Gson maps the JSON centreCode and budgetCode fields here; either may be null.
 */
package com.ba.mobile.selling.common.model.network

import com.google.gson.annotations.SerializedName

data class BudgetCodeDetails(
    @SerializedName("centreCode")
    val centreCode: String?,
    @SerializedName("budgetCode")
    val budgetCode: String?,
)
