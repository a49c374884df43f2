package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.selling.farequote.model.network.FreeSeating
import com.ba.mobile.selling.farequote.model.network.SimplifiedFareRule
import com.google.gson.annotations.SerializedName

/**
 * [SimplifiedFareRule] Json model to domain model
 */
data class SimplifiedFareRuleResponse(

    @SerializedName("fareRuleID") private val fareRuleId: String,
    @SerializedName("categoryID") private val categoryId: Int?,

    @SerializedName("changeAllowedToSameSellingClass") private val changeAllowedToSameSellingClass: Boolean,

    @SerializedName("changeAllowedToAnyHigherSellingClass") private val changeAllowedToAnyHigherSellingClass: Boolean?,

    @SerializedName("refundAllowed") private val refundAllowed: Boolean,

    @SerializedName("changeBeforeDeparture") private val changeBeforeDeparture: Boolean,

    @SerializedName("changeOnDepartureDay") private val changeOnDepartureDay: Boolean,

    @SerializedName("changeAfterDeparture") private val changeAfterDeparture: Boolean,

    @SerializedName("freeChangeOnTheDay") private val freeChangeOnTheDay: Boolean,

    @SerializedName("freeSeating") private val freeSeating: FreeSeating?,

    @SerializedName("applicablePenaltyFeeCategory") private val applicablePenaltyFeeCategory: List<ApplicablePenaltyFeeCategoryResponse>?,

    @SerializedName("fareRuleChangesText") private val fareRuleChangesText: String?,

    @SerializedName("fareRuleRefundsText") private val fareRuleRefundsText: String?,

    @SerializedName("validityDates") private val validityDates: ValidityDatesResponse?,

    @SerializedName("changeAndReissueAllowed") private val changeAndReissueAllowed: Boolean
) {
    /**
     * categoryId is narrowed with toShort, which keeps only the low 16 bits, so 70000 becomes
     * 4464. A missing changeAllowedToAnyHigherSellingClass becomes false, whereas a missing
     * categoryId, freeSeating, penalty category list, change or refund text, or validity dates
     * stays null. An empty penalty category list maps to an empty list, not to null.
     */
    fun toDomain(): SimplifiedFareRule {
        // Each applicable penalty fee category is converted individually through its domain
        // method, keeping the list order.
        return SimplifiedFareRule(
            fareRuleID = fareRuleId,
            categoryID = categoryId?.toShort(),
            changeAllowedToSameSellingClass =  changeAllowedToSameSellingClass,
            changeAllowedToAnyHigherSellingClass =  changeAllowedToAnyHigherSellingClass ?: false,

            refundAllowed = refundAllowed,
            changeBeforeDeparture =  changeBeforeDeparture,
            changeOnDepartureDay =  changeOnDepartureDay,
            changeAfterDeparture =  changeAfterDeparture,
            freeChangeOnTheDay =  freeChangeOnTheDay,
            freeSeating =  freeSeating,
            applicablePenaltyFeeCategory =  applicablePenaltyFeeCategory?.map { it.domain() },
            fareRuleChangesText =  fareRuleChangesText,
            fareRuleRefundsText =  fareRuleRefundsText,
            validityDates =  validityDates?.toValidityDates(),
            changeAndReissueAllowed =  changeAndReissueAllowed
        )
    }
}
