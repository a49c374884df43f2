package unnamed

import com.ba.mobile.selling.farequote.model.network.GetPriceQuoteResponse

/**
 * Create payment request object
 */
interface PaymentFlowFactory {
    /**
     * Create payment request
     */
    fun createPayment(
        paymentDetailsRequestModel: PaymentDetailsRequest,
        residualVoucherIssuance: ResidualVoucherIssuance?,
        priceQuoteResponse: GetPriceQuoteResponse
    ): AuthenticateCardRequest
}
