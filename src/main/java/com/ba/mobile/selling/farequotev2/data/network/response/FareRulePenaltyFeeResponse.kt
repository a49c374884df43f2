/*
 * Maps one penalty-fee entry of a fare rule from its Gson-parsed network form to the domain
 * FareRulePenaltyFee. Each nested response object is converted with its own mapper, and an absent
 * nested object or amount stays null instead of failing.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.selling.farequote.model.network.FareRulePenaltyFee
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class FareRulePenaltyFeeResponse(
    @SerializedName("market")
    private val market: MarketResponse?,
    @SerializedName("country")
    private val country: FullCountryResponse?,
    @SerializedName("applicablePenaltyFeeCategory")
    private val applicablePenaltyFeeCategory: ApplicablePenaltyFeeCategoryResponse?,
    @SerializedName("baCabinBrandName")
    private val baCabinBrandName: BACabinBrandNameResponse?,
    @SerializedName("currency")
    private val currency: String,
    @SerializedName("currencyAmount")
    private val currencyAmount: Double?,
    @SerializedName("refundPercentage")
    private val refundPercentage: Double?,
    @SerializedName("validityDates")
    private val validityDates: ValidityDatesResponse?,
) {
    /**
     * Amounts go through the Double's string form, so 0.1 becomes BigDecimal 0.1 and not the long
     * binary expansion that BigDecimal(0.1) would give. A null amount or percentage stays null.
     */
    fun toDomain() = FareRulePenaltyFee(
        market = market?.toMarket(),
        country = country?.toFullCountry(),
        applicablePenaltyFeeCategory = applicablePenaltyFeeCategory?.domain(),
        baCabinBrandName = baCabinBrandName?.domain(),
        currency = currency,
        currencyAmount = currencyAmount?.let { BigDecimal(it.toString()) },
        refundPercentage = refundPercentage?.let { BigDecimal(it.toString()) },
        validityDates = validityDates?.toValidityDates(),
    )
}
