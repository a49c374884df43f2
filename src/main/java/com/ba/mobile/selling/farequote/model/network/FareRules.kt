/*
 * Gson model of the fare rules for a city pair, with a flag that marks the most restrictive set.
 */
package com.ba.mobile.selling.farequote.model.network

import com.google.gson.annotations.SerializedName

data class FareRules(
    @SerializedName("cityPair")
    val cityPair: String?,
    @SerializedName("mostRestrictiveRule")
    val mostRestrictiveRule: Boolean,
    @SerializedName("ruleDetails")
    private val _ruleDetails: List<FareRuleSummary>?
) {
    /**
     * Returns a new empty list when the JSON has no "ruleDetails", so callers never get null here.
     */
    val ruleDetails: List<FareRuleSummary>
        get() = _ruleDetails ?: ArrayList()
}
