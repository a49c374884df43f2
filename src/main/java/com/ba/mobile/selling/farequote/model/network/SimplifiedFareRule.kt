/*
 * Describes one simplified fare rule as parsed by Gson from JSON: which changes and refunds the
 * fare permits, when changes may be made, free seating and penalty-fee categories, explanatory
 * text and validity dates.
 */
package com.ba.mobile.selling.farequote.model.network

import com.google.gson.annotations.SerializedName
import unnamed.PriceChangeType

/**
 * Unlike ProductAttributes, the nullable list, text and nested fields here are exposed directly,
 * so callers must handle null themselves, while every Boolean flag is a non-null Kotlin type.
 */
data class SimplifiedFareRule(
    @SerializedName("fareRuleID")
    val fareRuleID: String?,

    @SerializedName("categoryID")
    val categoryID: Short?,

    @SerializedName("changeAllowedToSameSellingClass")
    val changeAllowedToSameSellingClass: Boolean,

    @SerializedName("changeAllowedToAnyHigherSellingClass")
    val changeAllowedToAnyHigherSellingClass: Boolean,

    @SerializedName("refundAllowed")
    val refundAllowed: Boolean,

    @SerializedName("changeBeforeDeparture")
    val changeBeforeDeparture: Boolean,

    @SerializedName("changeOnDepartureDay")
    val changeOnDepartureDay: Boolean,

    @SerializedName("changeAfterDeparture")
    val changeAfterDeparture: Boolean,

    @SerializedName("freeChangeOnTheDay")
    val freeChangeOnTheDay: Boolean,

    @SerializedName("freeSeating")
    val freeSeating: FreeSeating?,

    @SerializedName("applicablePenaltyFeeCategory")
    val applicablePenaltyFeeCategory: List<PriceChangeType>?,

    @SerializedName("fareRuleChangesText")
    val fareRuleChangesText: String?,

    @SerializedName("fareRuleRefundsText")
    val fareRuleRefundsText: String?,

    @SerializedName("validityDates")
    val validityDates: ValidityDates?,

    @SerializedName("changeAndReissueAllowed")
    val changeAndReissueAllowed: Boolean
)
