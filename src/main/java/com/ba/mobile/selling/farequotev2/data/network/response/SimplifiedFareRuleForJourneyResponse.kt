package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.selling.farequote.model.network.FareFamilyProduct
import com.ba.mobile.selling.farequote.model.network.SimplifiedFareRuleForJourney
import com.google.gson.annotations.SerializedName

/**
 * JSON model for simplifiedFare rule
 */
data class SimplifiedFareRuleForJourneyResponse(
    @SerializedName("fareRule") private val fareRule: SimplifiedFareRuleResponse,
    @SerializedName(value = "changeToSameSellingClassPenaltyFee") private val changeToSameSellingClassPenaltyFee: FareRulePenaltyFeeResponse?,
    @SerializedName(value = "changeToHigherClassPenaltyFee") private val changeToHigherClassPenaltyFee: FareRulePenaltyFeeResponse?,
    @SerializedName(value = "refundPenaltyFee") private val refundPenaltyFee: FareRulePenaltyFeeResponse?,
    @SerializedName("fareFlight") private val fareFlight: List<FareFlightResponse>,
    @SerializedName("fareFamilyProduct") private val fareFamilyProduct: FareFamilyProduct?
) {

    /**
     * Missing penalty fees stay null rather than getting a default, each fare flight is converted
     * in list order, and fareFamilyProduct is already a domain type so it is passed through
     * unchanged.
     */
    fun toDomain(): SimplifiedFareRuleForJourney {
        return SimplifiedFareRuleForJourney(
            fareRule =  fareRule.toDomain(),
            changeToSameSellingClassPenaltyFee =  changeToSameSellingClassPenaltyFee?.toDomain(),
            changeToHigherClassPenaltyFee =  changeToHigherClassPenaltyFee?.toDomain(),
            refundPenaltyFee =  refundPenaltyFee?.toDomain(),
            _fareFlight =  fareFlight.map { it.toFareFlight()},
            fareFamilyProduct =  fareFamilyProduct
        )
    }
}
