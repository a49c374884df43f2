/*
 * Models the price-quote payload returned by the version-two fare quote call, as deserialized by
 * Gson, and converts it into the GetPriceQuoteResponse model from the farequote package. Nested
 * response objects go through their own mappers. Passenger options and loyalty award are already
 * model types and are passed through as they are. The caller must supply the completed
 * availability segments, because the quoted flight trip is rebuilt from them during conversion.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.common.network.jsonadapter.LocalDateTimeAdapter
import com.ba.mobile.selling.farequote.model.network.GetPriceQuoteResponse
import com.ba.mobile.selling.farequote.model.network.PassengerOptions
import com.ba.mobile.selling.common.model.network.Loyalty
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime
import unnamed.CompletedAvailabilitySegment

@Suppress("ConstructorParameterNaming")
data class PriceQuoteV2Response(
    @SerializedName("flightPriceQuote")
    val flightPriceQuote: FlightPriceQuoteResponse,
    @SerializedName("feesAndSurcharges")
    val feesAndSurcharges: FeesAndSurchargesResponse?,
    @SerializedName("quotedFlightTrip")
    val quotedFlightTrip: QuotedFlightTripResponse?,
    @SerializedName("quotedPassengerOptions")
    val quotedPassengerOptions: PassengerOptions?,
    @SerializedName("quotedProductAttributes")
    val quotedProductAttributes: ProductAttributesResponse?,
    @SerializedName("quotedPriceRule")
    val quotedPriceRule: List<FareRulesResponse>?,
    @SerializedName("pricingErrorConditionCode")
    val pricingErrorConditionCode: List<String>?,
    @SerializedName("transactionDateTime")
    @JsonAdapter(LocalDateTimeAdapter::class)
    val transactionDateTime: LocalDateTime,
    @SerializedName("changeOrRefundRestricted")
    val isChangeOrRefundRestricted: Boolean,
    @SerializedName("termsAndConditions")
    val termsAndConditions: DisplayInformationResponse,
    @SerializedName("discountInformation")
    val discountInformation: DiscountInformationResponse?,
    @SerializedName("loyaltyAward")
    val loyaltyAward: Loyalty?,
    @SerializedName("voucherSecurityDepartureWindow")
    val voucherSecurityDepartureWindow: Int?,
    @SerializedName("additionalPricingInformation")
    val additionalPricingInformation: String?,
) {

    /**
     * The completed segments are used only when quotedFlightTrip is present. Otherwise the trip is
     * null and the list is ignored.
     */
    fun toPriceQuote(completedSegments: List<CompletedAvailabilitySegment>): GetPriceQuoteResponse {
        // Required sections are mapped directly. Nullable ones use safe calls, so a missing
        // section becomes null rather than an empty object. The price rules are mapped element by
        // element, so a null list stays null and an empty list stays empty. transactionDateTime is
        // passed as LocalDateTime.toString() ISO-8601 text, which omits the seconds when they are
        // zero, so 10:30:00 prints as T10:30. Error condition codes are passed through unchanged.
        return GetPriceQuoteResponse(
            flightPriceQuote = flightPriceQuote.toDomain(),
            feesAndSurcharges = feesAndSurcharges?.toDomain(),
            quotedFlightTrip = quotedFlightTrip?.toQuotedFlightTrip(completedSegments),
            quotedPassengerOptions = quotedPassengerOptions,
            quotedProductAttributes = quotedProductAttributes?.toProductAttributes(),
            _quotedPriceRule = quotedPriceRule?.map { it.toDomain() },
            _pricingErrorConditionCode = pricingErrorConditionCode,
            transactionDateTime = transactionDateTime.toString(),
            isChangeOrRefundRestricted = isChangeOrRefundRestricted,
            termsAndConditions = termsAndConditions.toDisplayInformation(),
            discountInformation = discountInformation?.toDiscountInformation(),
            loyaltyAward = loyaltyAward,
            voucherSecurityDepartureWindow = voucherSecurityDepartureWindow,
            additionalPricingInformation = additionalPricingInformation
        )
    }
}
