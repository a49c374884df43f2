/*
 * Turns a price quote response, plus voucher, card and discount inputs, into a PaymentSummary. It
 * also builds the selected-flight list and the Avios discount flags that go with it. buildQuote
 * first changes the response in place: it sets the discounted fare and, for booking requests,
 * empties the per-passenger tax breakdowns. It then reads that same response to build the summary,
 * so those edits appear in totalPrice and priceByPassengerTypes. The private helpers supply the
 * booking charges and the voucher amount.
 */
package unnamed

import com.ba.mobile.selling.common.model.network.DiscountInformation
import com.ba.mobile.selling.common.model.network.FlightPrice
import com.ba.mobile.selling.common.model.network.SelectedFlightDetail
import com.ba.mobile.selling.common.model.network.TotalDiscount
import com.ba.mobile.selling.farequote.model.network.GetPriceQuoteResponse
import com.ba.mobile.selling.farequote.model.network.PassengerAdminFees
import com.ba.mobile.selling.paymentdetails.data.network.common.request.ChargeCategory
import java.math.BigDecimal
import java.math.BigDecimal.ZERO

object PriceQuoteMapper2 {
    fun buildQuote(
        priceQuoteResponse: GetPriceQuoteResponse,
        voucherSessionFacade: VoucherSummary,
        paymentCardInfo: PaymentCard2? = null,
        discountAmount: BigDecimal,
        requestType: SellingStage
    ): PaymentSummary {
        // This runs before the summary is built because totalPrice is this same FlightPrice
        // object. When flightPrice is null, the discount is skipped and totalPrice is null.
        priceQuoteResponse.flightPriceQuote.flightPrice?.applyDiscount(discountAmount)

        // At the booking stage, each passenger's tax breakdown is emptied in place, so the
        // passenger prices passed to the summary carry no tax lines. Other stages keep their tax
        // lines.
        if (requestType == SellingStage.BOOKING) {
            priceQuoteResponse.flightPriceQuote.passengerPrices.forEach {
                it.flightPrice?.taxBreakdownOrEmpty?.apply { (this as? MutableList<*>)?.clear() }
            }
        }

        return PaymentSummary(
            currency = priceQuoteResponse.flightPriceQuote.currencyCode,
            isChangeOrRefundRestricted = priceQuoteResponse.isChangeOrRefundRestricted,
            isOneWay = priceQuoteResponse.flightPriceQuote.pricingType,
            priceByPassengerTypes = priceQuoteResponse.flightPriceQuote.passengerPrices,
            totalPrice = priceQuoteResponse.flightPriceQuote.flightPrice,
            bookingFee = buildFees(
                paymentCardInfo = paymentCardInfo,
                fees = priceQuoteResponse.feesAndSurcharges?.onlineBookingFeeDetails
            ),
            voucher = buildVoucher(voucherSessionFacade, priceQuoteResponse)
        )
    }

    /**
     * The outbound entry always comes first with the given stage. An inbound entry, when present,
     * is appended second with the same stage.
     */
    fun buildSelectedFlights(
        outboundDetails: FlightSelection,
        inboundDetails: FlightSelection?,
        ticketType: TicketType,
        requestType: SellingStage
    ): List<SelectedFlightDetail> {
        val flightDetails = mutableListOf<SelectedFlightDetail>()

        flightDetails.add(
            SelectedFlightDetail(
                isOutbound = true,
                requestType = requestType.int,
                flightDetail = outboundDetails.flightOrderLine.segments,
                cabinClass = CabinClass2.findByCabinCode(code = outboundDetails.flightOrderLine.cabinClass?.cabinCode),
                isPlus = outboundDetails.isSelected,
                ticketType = ticketType
            )
        )

        if (inboundDetails != null) {
            flightDetails.add(
                SelectedFlightDetail(
                    isOutbound = false,
                    requestType = requestType.int,
                    flightDetail = inboundDetails.flightOrderLine.segments,
                    cabinClass = CabinClass2.findByCabinCode(code = inboundDetails.flightOrderLine.cabinClass?.cabinCode),
                    isPlus = inboundDetails.isSelected,
                    ticketType = ticketType
                )
            )
        }

        return flightDetails
    }

    /**
     * Marks as applied every discount whose code equals the selected one, changing and returning
     * the same instance. Discounts that do not match are left as they were, and if either argument
     * is null, discountInformation comes back untouched.
     */
    fun applyAviosDiscount(
        discountInformation: DiscountInformation?,
        aviosDiscountDetails: TotalDiscount?
    ): DiscountInformation? {
        aviosDiscountDetails?.let { selectedDiscount ->
            discountInformation?.apply {
                totalDiscounts.forEach { discount ->
                    if (discount.code == selectedDiscount.code) {
                        discount.applied = true
                    }
                }
            }
        }
        return discountInformation
    }

    /**
     * Stores the fare minus the discount as text in discountedFare. A zero discount stores the
     * fare amount itself.
     */
    private fun FlightPrice.applyDiscount(discount: BigDecimal) {
        discountedFare = fareAmount.minus(discount).toString()
    }

    /**
     * Always produces exactly one card-handling charge and one online-booking fee. With no card,
     * every passenger surcharge is zero, and a null fee breakdown is passed through as is.
     */
    private fun buildFees(
        paymentCardInfo: PaymentCard2?,
        fees: PassengerAdminFees?
    ): BookingCharges {
        val surchargesByPassengers = AmountByPassengerType(
            adult = paymentCardInfo?.surchargeForAdults ?: ZERO,
            child = paymentCardInfo?.surchargeForChildren ?: ZERO,
            infant = paymentCardInfo?.surchargeForInfants ?: ZERO,
            youngAdult = paymentCardInfo?.surchargeForYoungAdults ?: ZERO
        )

        return BookingCharges(
            charges = listOf(
                Charge2(
                    surchargeByPassenger = surchargesByPassengers,
                    category = ChargeCategory.CREDIT_CARD_HANDLING_SURCHARGE
                )
            ),
            fees = listOf(
                ServiceFee2(
                    category = ChargeCategory.ONLINE_BOOKING_FEE,
                    feeBreakdown = fees
                )
            )
        )
    }

    private fun buildVoucher(
        voucherSessionFacade: VoucherSummary,
        priceQuoteResponse: GetPriceQuoteResponse
    ): CurrencyAmountPrice? {
        // An applicable voucher session wins and gives a zero amount. Otherwise, any vouchers give
        // the session amount, and no vouchers gives null. Both voucher branches throw if the quote
        // has no currency code.
        return when {
            voucherSessionFacade.isApplicable -> {
                CurrencyAmountPrice(
                    amount = ZERO,
                    currency = priceQuoteResponse.flightPriceQuote.currencyCode!!
                )
            }

            voucherSessionFacade.vouchers.isNotEmpty() -> {
                CurrencyAmountPrice(
                    amount = voucherSessionFacade.amount,
                    currency = priceQuoteResponse.flightPriceQuote.currencyCode!!
                )
            }

            else -> null
        }
    }
}
