/*
 * Quote state whose identifiers are read-only, while passengers, payment selection and the
 * nullable quote response are reassignable.
 */
package unnamed

import com.ba.mobile.selling.farequote.model.network.GetPriceQuoteResponse

interface PriceQuoteState {
    val priceQuoteSnapshot: PaymentConfig
    val currency: String
    val quoteId: String
    val bookingReference: String
    var passengers: List<PaymentOption>
    var paymentSelection: CustomerDetailsSingleBooking?
    var priceQuoteResponse: GetPriceQuoteResponse?
}
