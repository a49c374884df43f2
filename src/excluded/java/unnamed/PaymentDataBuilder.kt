/*
 * Builds the payment options request from the price quote response together with vouchers,
 * passengers, currency, discount, fare breakdowns and payment selection read from three injected
 * sources. PriceQuoteConverter derives the quote totals, the selected flights and the
 * Avios-adjusted discount information. All of the values are then passed positionally into
 * PaymentOptionsRequest2.
 */
package unnamed

import com.ba.mobile.selling.farequote.model.network.GetPriceQuoteResponse
import java.math.BigDecimal

/**
 * Builds a [PaymentOptionsRequest2] from a [GetPriceQuoteResponse] and shared selling session data.
 *
 * @param flightSellingManagerFacade Provides discount info, fare breakdowns, and payment state.
 * @param paymentParametersRepository Provides currency, passengers, and payment selection.
 * @param voucherSessionFacade Provides vouchers for the booking.
 */
class PaymentDataBuilder(
    private val flightSellingManagerFacade: FareQuoteContract,
    private val paymentParametersRepository: PriceQuoteState,
    private val voucherSessionFacade: VoucherSummary
) : PriceQuoteMapper {

    /**
     * Maps a price quote response into a [PaymentOptionsRequest2].
     *
     * @param priceQuoteResponse The server-side price quote.
     * @param billingCountryCode When non-null, the operation is "CHANGE_BILLING_COUNTRY"
     *   instead of "PREPARE_PAYMENT".
     */
    override fun mapPriceQuote(
        priceQuoteResponse: GetPriceQuoteResponse,
        billingCountryCode: String?
    ): PaymentOptionsRequest2 {
        val vouchers = voucherSessionFacade.vouchers
        val passengers = paymentParametersRepository.passengers
        val currency = paymentParametersRepository.currency
        val passengerTypePrices = priceQuoteResponse.flightPriceQuote.passengerTypePrices
        // This is null when the response has no quoted flight trip, and the null is passed through
        // unchanged.
        val eticketable = priceQuoteResponse.quotedFlightTrip?.isTripEticketable
        // A billing country such as "GB" gives CHANGE_BILLING_COUNTRY, while a null code gives
        // PREPARE_PAYMENT.
        val operation = when (billingCountryCode != null) {
            true -> "CHANGE_BILLING_COUNTRY"
            false -> "PREPARE_PAYMENT"
        }

        val paymentConfig = paymentParametersRepository.priceQuoteSnapshot

        // A missing total discount, or one with no currency amount, becomes BigDecimal.ZERO, so
        // the quote is built as if no discount applied.
        val taxesChargesCurrencyAmountTransactionCurrency = PriceQuoteConverter.buildQuote(
            responseModel = priceQuoteResponse,
            totalDiscountAmount = flightSellingManagerFacade.totalDiscount?.currencyAmount?.amountDecimal ?: BigDecimal.ZERO,
            sellingStage = SellingStage.PAYMENT_OPTIONS,
            voucherSessionFacade = voucherSessionFacade
        )

        val selectedFlights = PriceQuoteConverter.buildSelectedFlights(
            flightSellingManagerFacade.outboundBreakdown,
            flightSellingManagerFacade.inboundBreakdown,
            flightSellingManagerFacade.paymentState,
            SellingStage.PAYMENT_OPTIONS
        )

        // The 3-D Secure settings are fixed values here and are not read from any of the injected
        // sources.
        val threeDSecureConfig = CardinalConfig(
            enabled = true,
            name = "Cardinal",
            version = "2.0"
        )
        val transactionDateTime = priceQuoteResponse.transactionDateTime
        val discountInformation = PriceQuoteConverter.applyAviosDiscount(priceQuoteResponse.discountInformation, flightSellingManagerFacade.totalDiscount)

        // This flag comes from the same paymentSelection that is passed as customerDetails, so it
        // is true exactly when customerDetails is non-null.
        val hasCustomerDetails = paymentParametersRepository.paymentSelection != null

        val customerDetails = paymentParametersRepository.paymentSelection

        // The arguments are positional, so their order must match the constructor's parameter
        // order, and the last one is always null here.
        return PaymentOptionsRequest2(
            vouchers,
            passengers,
            currency,
            billingCountryCode,
            passengerTypePrices,
            eticketable,
            operation,
            paymentConfig,
            taxesChargesCurrencyAmountTransactionCurrency,
            selectedFlights,
            hasCustomerDetails,
            threeDSecureConfig,
            transactionDateTime,
            discountInformation,
            customerDetails,
            null
        )
    }

    companion object
}
