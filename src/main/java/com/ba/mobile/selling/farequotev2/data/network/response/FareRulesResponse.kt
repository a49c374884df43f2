package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.selling.farequote.model.network.FareRules
import com.google.gson.annotations.SerializedName

data class FareRulesResponse(
    @SerializedName("cityPair") private val cityPair: String?,
    @SerializedName("mostRestrictiveRule") private val mostRestrictiveRule: Boolean,
    @SerializedName("ruleDetails") private val ruleDetails: List<FareRuleSummaryResponse>,
) {
    /**
     * The rule details keep their order, and an empty list maps to an empty list.
     */
    fun toDomain() = FareRules(
        cityPair = cityPair,
        mostRestrictiveRule = mostRestrictiveRule,
        _ruleDetails = ruleDetails.map { it.toDomain() },
    )
}
