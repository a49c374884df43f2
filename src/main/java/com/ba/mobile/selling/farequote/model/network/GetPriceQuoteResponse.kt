/*
 * Maps the whole price-quote response from JSON through Gson field names: the flight price quote,
 * fees, the quoted trip, passenger options, product attributes, fare rules, error codes, terms,
 * discount and loyalty data. Two accessors derive values from these fields. getQuotedPriceRule
 * turns a missing rule list into an empty one. getDepartureDate follows the quoted trip down to
 * the first segment's departure date-time and parses it with DateTimeUtils.
 */
package com.ba.mobile.selling.farequote.model.network

import com.ba.mobile.common.model.selling.network.DisplayInformation
import com.ba.mobile.selling.common.model.network.DiscountInformation
import com.ba.mobile.selling.common.model.network.Loyalty
import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import unnamed.DateTimeUtils

data class GetPriceQuoteResponse(
    @SerializedName("flightPriceQuote") val flightPriceQuote: FlightPriceQuote,
    @SerializedName("feesAndSurcharges") val feesAndSurcharges: FeesAndSurcharges?,
    @SerializedName("quotedFlightTrip") val quotedFlightTrip: QuotedFlightTrip?,
    @SerializedName("quotedPassengerOptions")
    private val quotedPassengerOptions: PassengerOptions?,
    @SerializedName("quotedProductAttributes")
    val quotedProductAttributes: ProductAttributes?,
    @SerializedName("quotedPriceRule") private val _quotedPriceRule: List<FareRules>?,
    @SerializedName("pricingErrorConditionCode") private val _pricingErrorConditionCode: List<String>?,
    @SerializedName("transactionDateTime") val transactionDateTime: String?,
    @SerializedName("changeOrRefundRestricted") val isChangeOrRefundRestricted: Boolean,
    @SerializedName("termsAndConditions") val termsAndConditions: DisplayInformation?,
    @SerializedName("discountInformation") val discountInformation: DiscountInformation?,
    @SerializedName("loyaltyAward") val loyaltyAward: Loyalty?,
    @SerializedName("voucherSecurityDepartureWindow")
    val voucherSecurityDepartureWindow: Int?,
    @SerializedName("additionalPricingInformation")
    val additionalPricingInformation: String?
) {
    fun getQuotedPriceRule(): List<FareRules> {
        // A missing quotedPriceRule gives a new empty ArrayList, so callers never see null; an
        // empty JSON array comes back as it is.
        return _quotedPriceRule ?: ArrayList()
    }

    // Departure date of the first quoted flight segment
    fun getDepartureDate(): LocalDate? {
        // A null at any step (no trip, no segment list, no fullFlight, basicFlight or
        // departureDateTime) ends the safe-call chain with null, and the parser is not called.
        // firstOrNull also returns null for an empty segment list. Only the first segment counts,
        // so later segments never affect the result.
        return quotedFlightTrip?.quotedFlightSegment?.firstOrNull()?.fullFlight?.basicFlight?.departureDateTime?.let {
            DateTimeUtils.parseLocalDate(
                it
            )
        }
    }
}
