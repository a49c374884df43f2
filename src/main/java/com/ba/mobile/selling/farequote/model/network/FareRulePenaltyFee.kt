/*
 * Gson model of one penalty fee from the fare rules. It is scoped by market, country, penalty
 * category, cabin brand and validity dates, and carries an amount with its currency and a refund
 * percentage.
 */
package com.ba.mobile.selling.farequote.model.network

import com.ba.mobile.selling.common.model.network.FullCountry
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import unnamed.CabinBrandName
import unnamed.PriceChangeType

/**
 * Every field is nullable, so any part may be missing for a given fee. BigDecimal keeps
 * currencyAmount and refundPercentage as exact decimals, so a value such as 0.1 is not rounded.
 */
data class FareRulePenaltyFee(
    @SerializedName("market")
    val market: Market?,
    @SerializedName("country")
    val country: FullCountry?,
    @SerializedName("applicablePenaltyFeeCategory")
    val applicablePenaltyFeeCategory: PriceChangeType?,
    @SerializedName("baCabinBrandName")
    val baCabinBrandName: CabinBrandName?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("currencyAmount")
    val currencyAmount: BigDecimal?,
    @SerializedName("refundPercentage")
    val refundPercentage: BigDecimal?,
    @SerializedName("validityDates")
    val validityDates: ValidityDates?
)
