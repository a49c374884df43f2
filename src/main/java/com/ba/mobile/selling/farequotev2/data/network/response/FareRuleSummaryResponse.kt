/*
 * Carries one fare-rule summary, a rule category code and its text, and copies both unchanged into
 * the domain FareRuleSummary.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.selling.farequote.model.network.FareRuleSummary
import com.google.gson.annotations.SerializedName

data class FareRuleSummaryResponse(
    @SerializedName("ruleCategoryCode")
    private val ruleCategoryCode: String,
    @SerializedName("ruleText")
    private val ruleText: String,
) {
    fun toDomain() = FareRuleSummary(
        ruleCategoryCode = ruleCategoryCode,
        ruleText = ruleText,
    )
}
