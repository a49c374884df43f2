/*
 * Gson model of one fare rule, with a category code and its text, both optional.
 */
package com.ba.mobile.selling.farequote.model.network

import com.google.gson.annotations.SerializedName

data class FareRuleSummary(
    @SerializedName("ruleCategoryCode")
    val ruleCategoryCode: String?,
    @SerializedName("ruleText")
    val ruleText: String?
)
