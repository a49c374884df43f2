package unnamed

import com.ba.mobile.selling.farequote.model.network.PassengerTypePrice
import com.ba.mobile.selling.paymentdetails.data.network.common.request.CurrencyAmount
import com.ba.mobile.selling.paymentdetails.data.network.common.request.FareTax
import com.ba.mobile.selling.paymentdetails.data.network.common.request.PassengerTypeTicketValue
import com.ba.mobile.selling.paymentdetails.data.network.common.request.TaxBreakdown
import com.ba.mobile.selling.paymentdetails.data.network.common.request.TotalPrice
import com.ba.mobile.selling.common.model.network.FlightPrice as QuotedPrice
import com.ba.mobile.selling.paymentdetails.data.network.common.request.FlightPrice

/** The quoted price of each passenger type, as the booking request sends it. */
fun mapPassengerTypePrices(prices: List<PassengerTypePrice>): List<PassengerTypeTicketValue> =
    prices.map { PassengerTypeTicketValue(it.flightPrice?.toRequestPrice(), it.passengerAgeCategory?.name.orEmpty()) }

private fun QuotedPrice.toRequestPrice() = FlightPrice(
    taxBreakdownOrEmpty.map { tax ->
        TaxBreakdown(tax.fareTax?.let {
            FareTax(it.amountValue.toBigDecimal().toPlainString(), it.countryCode, it.description, it.taxCategory?.name.orEmpty(), it.currencyCode)
        })
    },
    fareAmount.toPlainString(),
    surchargesAndFeesAmount.toPlainString(),
    subtotalTaxes,
    taxAmount.toPlainString(),
    discountedFare.orEmpty()
)

/** The quote's total: fare, taxes, surcharges and fees, and the fare after discounts. */
fun toTotalPrice(price: QuotedPrice) = TotalPrice(
    price.discountedFare.orEmpty(),
    price.fareAmount,
    price.surchargesAndFeesAmount,
    price.subtotalTaxes.toInt(),
    price.taxAmount
)

/** An amount in its currency, as the booking request shows a total. */
fun toPricingDetails(amount: CurrencyAmountPrice) = CurrencyAmount(amount.amount, amount.currencyCode)
