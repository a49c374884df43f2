/*
 * Models one journey's fare rules as read from JSON by Gson: the fare rule itself, three penalty
 * fees for same-class changes, higher-class changes and refunds, the fare family product and the
 * flights the fare covers. Any of these may be absent.
 */
package com.ba.mobile.selling.farequote.model.network

import com.google.gson.annotations.SerializedName

data class SimplifiedFareRuleForJourney(

    @field:SerializedName("fareRule")
    val fareRule: SimplifiedFareRule?,

    @field:SerializedName("changeToSameSellingClassPenaltyFee")
    val changeToSameSellingClassPenaltyFee: FareRulePenaltyFee?,

    @field:SerializedName("changeToHigherClassPenaltyFee")
    val changeToHigherClassPenaltyFee: FareRulePenaltyFee?,

    @field:SerializedName("refundPenaltyFee")
    val refundPenaltyFee: FareRulePenaltyFee?,

    @field:SerializedName("fareFlight")
    private val _fareFlight: List<FareFlight>?,

    @field:SerializedName("fareFamilyProduct")
    val fareFamilyProduct: FareFamilyProduct?
) {
    /**
     * Returns a new empty ArrayList whenever the flight list is missing, so callers never get null
     * here.
     */
    val fareFlight: List<FareFlight>
        get() = _fareFlight ?: ArrayList()
}
