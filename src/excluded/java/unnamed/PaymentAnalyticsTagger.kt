/*
 * Turns the booking held by the injected summary and a price quote into analytics data:
 * comma-delimited event and product strings, plus key/value maps keyed by ContextDataKey values.
 * buildTrackingData is the main path. It starts from buildSearchContext, which calls
 * buildCarrierString and buildFlightNumbers, then adds the product string from
 * buildSegmentsString, the events string whose tax and fee figures come from calculateSubtotal,
 * and the payment and outcome fields. Every method reads the same summary, so each result reflects
 * that summary's state at call time, and the class keeps no mutable state of its own.
 */
package unnamed

import android.content.Context
import com.ba.mobile.common.model.selling.network.FullFlightSegment
import com.ba.mobile.common.model.shared.AgeCategory
import com.ba.mobile.selling.farequote.model.network.GetPriceQuoteResponse
import unnamed.ContextDataKey.*
import java.math.BigDecimal
import java.time.format.DateTimeFormatter
import java.util.Locale

class PaymentAnalyticsTagger(private val context: Context, private val paymentsHelper: FlightSellingSummary) {

    /**
     * Selects which per-passenger price field calculateSubtotal sums: subtotalTaxes or
     * surchargesAndFeesAmount.
     */
    enum class PriceChargesType {
        SUBTOTAL_TAXES,
        SUBTOTAL_SURCHARGE_AND_FEES
    }

    companion object {
        /**
         * The fixed UK locale keeps year-month-day dates and 24-hour HH:mm times independent of
         * the device locale.
         */
        private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.UK)
        private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm", Locale.UK)
        /**
         * The outbound and inbound variants return the same flight number text.
         */
        fun outboundFlightNumber(it: FullFlightSegment): CharSequence = it.flight.flightNumber.toString()
        fun inboundFlightNumber(it: FullFlightSegment): CharSequence = it.flight.flightNumber.toString()
        fun carrierCodeOf(it: FullFlightSegment): CharSequence {
            // Blank carrier codes are reported as "null"
            val segmentEntry = it.flight.flightInfo.carrierCode.takeIf { code -> code.isNotBlankOrNull() }
            return segmentEntry.toString()
        }
    }

    /**
     * Adds up to three optional groups, each only when its condition holds, so the result can be
     * empty. Example: total 500, fare 400, taxes 60.0, fees 40.0, one voucher totalling 50 and 20
     * redeemed gives
     * event1=500,event14=400,event15=60.0,event16=40.0,event13,event12=50,event52=20.
     */
    fun buildEventsString(
        flightSearchParams: FlightSearchParams,
        priceQuoteResponse: GetPriceQuoteResponse
    ): String {
        // If totalPrice is missing, these values are null.
        val totalAmount = priceQuoteResponse.priceQuote.totalPrice?.totalAmount?.toString()
        val fareAmount = priceQuoteResponse.priceQuote.totalPrice?.fareAsString?.toString()

        val subtotalTaxes = calculateSubtotal(flightSearchParams, priceQuoteResponse, PriceChargesType.SUBTOTAL_TAXES)
        val subtotalSurchargesAndFees = calculateSubtotal(
            flightSearchParams,
            priceQuoteResponse,
            PriceChargesType.SUBTOTAL_SURCHARGE_AND_FEES
        )

        val totalVoucherAmount = paymentsHelper.voucherTotal
        val redeemedVoucherAmount = paymentsHelper.voucherRedeemed

        val eventsList = StringBuilder()
        // calculateSubtotal always returns number text such as 0.0, so this group is skipped only
        // when the total amount or fare is missing.
        if (totalAmount.isNotBlankOrNull() && fareAmount.isNotBlankOrNull() && subtotalTaxes.isNotBlankOrNull() && subtotalSurchargesAndFees.isNotBlankOrNull()) {
            eventsList.append("event1=$totalAmount,event14=$fareAmount,event15=$subtotalTaxes,event16=$subtotalSurchargesAndFees")
        }

        if (paymentsHelper.voucherCount > 0 && totalVoucherAmount > BigDecimal.ZERO) {
            // The comma is dropped only when this is the first group, and event12 always follows
            // event13.
            eventsList.append(if (eventsList.isEmpty()) "event13" else ",event13")
            eventsList.append(",event12=$totalVoucherAmount")
        }

        if (redeemedVoucherAmount > BigDecimal.ZERO) {
            eventsList.append(if (eventsList.isEmpty()) "event52=${redeemedVoucherAmount}" else ",event52=${redeemedVoucherAmount}")
        }
        return eventsList.toString()
    }

    /**
     * Outbound entries come from passengerCost's order line. For return trips, a comma and the
     * entries from taxBreakdown's order line follow. Either part is skipped when its order line is
     * null.
     */
    fun buildProductString(isReturn: Boolean): String {
        val productString = StringBuilder()
        val passengerCostData = paymentsHelper.passengerCost.flightOrderLine
        passengerCostData?.let {
            productString.append(buildSegmentsString(passengerCostData.segments, true))
        }
        if (isReturn) {
            val returnFDPPriceBreakdown = paymentsHelper.taxBreakdown?.flightOrderLine
            returnFDPPriceBreakdown?.let {
                productString.append(",")
                productString.append(buildSegmentsString(returnFDPPriceBreakdown.segments, false))
            }
        }
        return productString.toString()
    }

    //Analytics tags
    fun buildSearchContext(flightSearchParams: FlightSearchParams): Map<String, Any?> {
        val fromAirport = flightSearchParams.fromAirport.code
        val toAirport = flightSearchParams.toAirport.code

        val contextData = mapOf<String, Any?>(
            AIRPORT_FROM.contextDataKey to fromAirport,
            AIRPORT_TO.contextDataKey to toAirport,
            OUTBOUND_DATE.contextDataKey to paymentsHelper.departureDateTime.format(dateFormatter),
            OUTBOUND_TIME.contextDataKey to paymentsHelper.departureDateTime.format(timeFormatter),
            FARE_PRODUCT.contextDataKey to context.getString(flightSearchParams.ticketType.displayNameResId),
            CARRIER.contextDataKey to buildCarrierString(),
            AIRCRAFT.contextDataKey to buildFlightNumbers(flightSearchParams.isReturn),
            PAX_SPLIT.contextDataKey to flightSearchParams.getPassengerSummary,
            PASSENGER_COUNT.contextDataKey to flightSearchParams.getTotalPassengers,
            TIME_BEFORE_FLIGHT.contextDataKey to flightSearchParams.daysUntilDeparture,
        ).toMutableMap()

        // Return trips add the inbound date and time, the RETURN_FLIGHT flag, and LENGTH_OF_STAY
        // only when tripLength is non-null. One-way trips get only ONE_WAY_FLIGHT. The result is a
        // read-only copy.
        if (flightSearchParams.isReturn) {
            contextData[INBOUND_DATE.contextDataKey] = paymentsHelper.returnDateTime.format(dateFormatter)
            contextData[INBOUND_TIME.contextDataKey] = paymentsHelper.returnDateTime.format(timeFormatter)
            contextData[RETURN_FLIGHT.contextDataKey] = ONE.contextDataKey
            flightSearchParams.tripLength?.let {
            contextData[LENGTH_OF_STAY.contextDataKey] = it
            }
        } else {
            contextData[ONE_WAY_FLIGHT.contextDataKey] = ONE.contextDataKey
        }
        return contextData.toMap()
    }

    /**
     * Each segment reads
     * ;flight:<carrier><number>-<origin>-<destination>:<tag>;;;eVar57=…|eVar61=…, and entries are
     * joined by commas. The tag is o or r plus a 1-based position, so the second outbound leg XX12
     * from AAA to BBB gives ;flight:XX12-AAA-BBB:o2. A null cabin leaves both eVar values empty.
     */
    fun buildSegmentsString(flightSegments: List<FullFlightSegment>, isOutbound: Boolean): String {
        val segmentsString = StringBuilder()
        flightSegments.forEachIndexed { index, segment ->
            val itemNumber = index + 1
            if (segmentsString.isNotEmpty()) {
                segmentsString.append(",")
            }
            val unitPrice = segment.flight.flightInfo.number
            val carrierCode = (segment.flight.flightInfo.carrierCode)
            val origin = segment.flight.flightInfo.origin
            val destination = segment.flight.flightInfo.destination
            val cabinTypeNumber = (segment.cabin?.name).orEmpty()
            val cabinTypeName = (segment.cabin?.code?.value()).orEmpty()
            val flightOutboundReturn = if (isOutbound) "o" else "r"
            val event = "$flightOutboundReturn$itemNumber"

            segmentsString.append(";flight:${carrierCode}${unitPrice}-${origin}-${destination}:$event;;;eVar57=${cabinTypeNumber}|eVar61=${cabinTypeName}")
        }
        return segmentsString.toString()
    }

    /**
     * Outbound numbers are joined with |. Return trips append | and the inbound numbers, so 12|34
     * outbound with 56 inbound gives 12|34|56.
     */
    fun buildFlightNumbers(isReturn: Boolean): String {
        val outboundSegments = paymentsHelper.passengerCost.flightOrderLine.segments.joinToString("|") {
            outboundFlightNumber(it)
        }
        return if (isReturn) {
            val returnFDPPriceBreakdown = paymentsHelper.taxBreakdown?.flightOrderLine
            val inboundSegments = returnFDPPriceBreakdown?.segments?.joinToString("|") {
                inboundFlightNumber(it)
            }
            "$outboundSegments|$inboundSegments"
        } else {
            outboundSegments
        }
    }

    fun buildCarrierString(): String {
        return paymentsHelper.flightSegments.joinToString("|") {
            carrierCodeOf(it)
        }
    }

    /**
     * Sums each passenger-type price times the number of searched passengers in that age category.
     * A missing price counts as 0, and categories outside the four listed count as 0 passengers.
     * Example for taxes: adults at 45.5 with 2 adults and children at 20.0 with 1 child give 91.0
     * + 20.0 = 111.0. An empty list returns 0.0.
     */
    fun calculateSubtotal(
        params: FlightSearchParams,
        priceQuoteResponse: GetPriceQuoteResponse,
        paymentChargesType: PriceChargesType
    ): String {
        var subtotal = BigDecimal("0.0")
        priceQuoteResponse.priceQuote.passengerTypePrices.forEach {
            val numberOfPassengers = when (it.passengerAgeCategory) {
                AgeCategory.ADULT -> params.numberOfAdults
                AgeCategory.YOUNG_ADULT -> params.numberOfYoungAdults
                AgeCategory.CHILD -> params.numberOfChildren
                AgeCategory.INFANT -> params.numberOfInfants
                else -> 0
            }

            val priceTotal = if (paymentChargesType == PriceChargesType.SUBTOTAL_TAXES) {
                it.flightPrice?.subtotalTaxes ?: 0.0f
            } else {
                it.flightPrice?.surchargesAndFeesAmount?.toFloat() ?: 0.0f
            }

            subtotal += (priceTotal.toBigDecimal() * numberOfPassengers.toBigDecimal())
        }
        return subtotal.toString()
    }

    /**
     * The search parameters come from the summary's sellingJourney, not from the caller. ORDER_ID
     * takes the summary's bookingReference, while PNR takes the argument, which may be null.
     */
    fun buildTrackingData(
        bookingOutcomeEnum: BookingOutcome,
        priceQuoteResponse: GetPriceQuoteResponse,
        paymentDetailsRequestModel: PaymentDetailsRequestModel? = null,
        bookingReference: String? = null,
        errorCode: String? = null,
        savedCardIndicator: SavedCardIndicator = SavedCardIndicator.UNKNOWN
    ): Map<String, Any?> {

        val params = paymentsHelper.sellingJourney
        val contextData = buildSearchContext(params).toMutableMap().apply {
            put(PRODUCT_STRING.contextDataKey, buildProductString(params.isReturn))
            put(EVENTS.contextDataKey, buildEventsString(params, priceQuoteResponse))
            put(PURCHASE.contextDataKey, ONE.contextDataKey)
            put(ORDER_ID.contextDataKey, paymentsHelper.bookingReference)
            put(PNR.contextDataKey, bookingReference)
            put(CURRENCY_CODE.contextDataKey, priceQuoteResponse.priceQuote.currencyCode.orEmpty())
            // A non-blank card scheme name is reported alone, or as "card + evoucher: <scheme>"
            // when the voucher total is above zero. With no scheme name, the method is "evoucher".
            val cardHasBeenSaved = paymentDetailsRequestModel?.paymentCardInfo?.schemeName
            val paymentType = if (cardHasBeenSaved.isNotBlankOrNull()) {
                if (paymentsHelper.voucherTotal > BigDecimal.ZERO) "card + evoucher: $cardHasBeenSaved" else cardHasBeenSaved
            } else "evoucher"

            put(PAYMENT_METHOD.contextDataKey, paymentType)
        }

        // A confirmed booking whose card was not saved gets a fixed FORM_ERROR text. Failed or
        // unknown outcomes get errorCode, which may be null. Any other outcome returns the map
        // without FORM_ERROR.
        return when {
            bookingOutcomeEnum == BookingOutcome.BOOKING_CONFIRMED && savedCardIndicator == SavedCardIndicator.CARD_HAS_NOT_BEEN_SAVED -> {
                contextData.apply {
                    put(FORM_ERROR.contextDataKey, "0000: Unable to save card")
                }
            }

            bookingOutcomeEnum == BookingOutcome.BOOKING_FAILED || bookingOutcomeEnum == BookingOutcome.BOOKING_UNKNOWN -> {
                contextData.apply {
                    put(FORM_ERROR.contextDataKey, errorCode)
                }
            }
            else ->  contextData
        }
    }

    /**
     * Return trips repeat the pair reversed, so AAA and BBB give AAA-BBB-BBB-AAA, while one-way
     * trips give AAA-BBB.
     */
    fun buildRouteEvar(): Map<String, Any?> {
        val params = paymentsHelper.sellingJourney
        val fromAirport = params.fromAirport.code
        val toAirport = params.toAirport.code
        val routeEvar = if (params.isReturn) {
            "$fromAirport-$toAirport-$toAirport-$fromAirport"
        } else {
            "$fromAirport-$toAirport"
        }
        return mapOf(
            ContextDataKey.ROUTE_EVAR.contextDataKey to routeEvar
        )
    }
}
