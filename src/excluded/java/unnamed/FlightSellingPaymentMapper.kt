/*
 * Turns the stored booking state and a price quote response into an AuthenticateCardRequest.
 * createPayment checks voucherSessionFacade.isApplicable and hands off to buildResidualRequest or
 * buildStandardRequest. Both read passengers, currency, price quote snapshot and payment selection
 * from paymentParametersRepository, and flight breakdowns and total discount from
 * flightSellingManagerFacade. Both build the quote, selected flights and discount through
 * PriceQuoteMapper at the BOOKING stage. The standard path copies the customer's card and payment
 * fields, while the residual path sends no card and carries the residual voucher issuance instead.
 */
package unnamed

import com.ba.mobile.selling.farequote.model.network.GetPriceQuoteResponse
import java.math.BigDecimal

/**
 * Builds the [AuthenticateCardRequest] for a flight-selling payment, either from the customer's
 * payment details or, when the voucher session applies, for a residual voucher issuance.
 */
class FlightSellingPaymentMapper(
    private val paymentParametersRepository: PriceQuoteState,
    private val flightSellingManagerFacade: FareQuoteContract,
    private val voucherSessionFacade: VoucherSummary
) : PaymentFlowFactory {

    /**
     * Only one of the two optional inputs is used: residualVoucherIssuance when the voucher
     * session is applicable, paymentDetailsRequestModel otherwise.
     */
    override fun createPayment(
        paymentDetailsRequestModel: PaymentDetailsRequestModel?,
        residualVoucherIssuance: ResidualVoucherIssuance2?,
        priceQuoteResponse: GetPriceQuoteResponse
    ): AuthenticateCardRequest {
        return if (voucherSessionFacade.isApplicable) {
            buildResidualRequest(residualVoucherIssuance, priceQuoteResponse)
        } else {
            // The non-null assertion makes paymentDetailsRequestModel a precondition on this path;
            // a null here throws NullPointerException before any request is built.
            buildStandardRequest(paymentDetailsRequestModel!!, priceQuoteResponse)
        }
    }

    fun buildStandardRequest(
        paymentDetailsRequestModel: PaymentDetailsRequestModel,
        priceQuoteResponse: GetPriceQuoteResponse
    ): AuthenticateCardRequest {
        val passengers = paymentParametersRepository.passengers
        val vouchers = voucherSessionFacade.vouchers
        // Card verification falls back to false when no payment card is present.
        val isVerified = paymentDetailsRequestModel.paymentCard?.isCardVerifiedByCustomer ?: false

        // isClubMemberBooking is true when any passenger is a club member, so an empty passenger
        // list gives false. totalAmount comes from the total discount and becomes BigDecimal.ZERO
        // when there is no discount or it has no amount; the same discount is also passed to
        // applyAviosDiscount. isPassengerDetailsRequired is true exactly when paymentSelection is
        // set, and that same value is sent as offerFareId. residualVoucherIssuance is left null on
        // this path.
        return AuthenticateCardRequest(
            vouchers = vouchers,
            isCardVerifiedByCustomer = isVerified,
            isEticketable = priceQuoteResponse.quotedFlightTrip?.isTripEticketable,
            isInitialCall = paymentDetailsRequestModel.initialCall,
            isClubMemberBooking = paymentParametersRepository.passengers.any { it.isClubMember },
            payment = paymentDetailsRequestModel.paymentCard,
            paymentControlMethod = paymentDetailsRequestModel.paymentControlMethod,
            paymentManagementDataID = paymentDetailsRequestModel.paymentManagementDataID,
            paymentReference = paymentDetailsRequestModel.paymentReference,
            secureOnlinePaymentRequest = paymentDetailsRequestModel.secureOnlinePaymentRequest,
            billingCountry = paymentDetailsRequestModel.billingCountry,
            passengers = passengers,
            currency = paymentParametersRepository.currency,
            priceQuoteFlightId = paymentParametersRepository.priceQuoteSnapshot,
            quote = PriceQuoteMapper.buildQuote(
                priceQuoteResponse = priceQuoteResponse,
                voucherSessionFacade = voucherSessionFacade,
                paymentCardInfo = paymentDetailsRequestModel.paymentCardInfo,
                totalAmount = flightSellingManagerFacade.getTotalDiscount()?.amount?.amountDecimal ?: BigDecimal.ZERO,
                sellingStage = SellingStage.BOOKING,
            ),
            selectedFlightTrip = PriceQuoteMapper.buildSelectedFlights(
                flightSellingManagerFacade.outboundBreakdown,
                flightSellingManagerFacade.inboundBreakdown,
                flightSellingManagerFacade.paymentState,
                SellingStage.BOOKING
            ),
            isPassengerDetailsRequired = paymentParametersRepository.paymentSelection != null,
            residualVoucherIssuance = null,
            discountInformation = PriceQuoteMapper.applyAviosDiscount(priceQuoteResponse.discountInformation, flightSellingManagerFacade.getTotalDiscount()),
            transactionDateTime = priceQuoteResponse.transactionDateTime,
            offerFareId = paymentParametersRepository.paymentSelection,
        )
    }

    /**
     * Builds a request without card data: card verification is false, the call is always marked
     * initial, no payment card, control method, reference or billing country is set, and
     * buildQuote gets no paymentCardInfo. The issuance argument is passed through as given,
     * including null.
     */
    fun buildResidualRequest(
        residualVoucherIssuance: ResidualVoucherIssuance2?,
        priceQuoteResponse: GetPriceQuoteResponse,
    ): AuthenticateCardRequest {
        val passengers = paymentParametersRepository.passengers

        return AuthenticateCardRequest(
            vouchers = voucherSessionFacade.vouchers,
            isCardVerifiedByCustomer = false,
            isEticketable = priceQuoteResponse.quotedFlightTrip?.isTripEticketable,
            isInitialCall = true,
            isClubMemberBooking = paymentParametersRepository.passengers.any { it.isClubMember },
            passengers = passengers,
            currency = paymentParametersRepository.currency,
            priceQuoteFlightId = paymentParametersRepository.priceQuoteSnapshot,
            quote = PriceQuoteMapper.buildQuote(
                priceQuoteResponse = priceQuoteResponse,
                voucherSessionFacade = voucherSessionFacade,
                totalAmount = flightSellingManagerFacade.getTotalDiscount()?.amount?.amountDecimal
                    ?: BigDecimal.ZERO,
                sellingStage = SellingStage.BOOKING,
            ),
            selectedFlightTrip = PriceQuoteMapper.buildSelectedFlights(
                flightSellingManagerFacade.outboundBreakdown,
                flightSellingManagerFacade.inboundBreakdown,
                flightSellingManagerFacade.paymentState,
                SellingStage.BOOKING
            ),
            isPassengerDetailsRequired = paymentParametersRepository.paymentSelection != null,
            residualVoucherIssuance = residualVoucherIssuance,
            discountInformation = PriceQuoteMapper.applyAviosDiscount(priceQuoteResponse.discountInformation, flightSellingManagerFacade.getTotalDiscount()),
            transactionDateTime = priceQuoteResponse.transactionDateTime,
            offerFareId = paymentParametersRepository.paymentSelection,
        )
    }
}
