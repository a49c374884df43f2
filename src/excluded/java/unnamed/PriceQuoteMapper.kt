/*
 * Converts a price quote response plus a billing country code into a PaymentOptionsRequest2.
 */
package unnamed

import com.ba.mobile.selling.farequote.model.network.GetPriceQuoteResponse

interface PriceQuoteMapper {
    fun mapPriceQuote(
        priceQuoteResponse: GetPriceQuoteResponse,
        billingCountryCode: String
    ): PaymentOptionsRequest2
}
