/*
 * Converts a network flight price into the payment-details request flight price: it maps the
 * optional tax breakdown, turns the four amounts into strings and passes subtotal taxes through
 * unchanged.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.data.network.common.request.FlightPrice

internal fun com.ba.mobile.selling.common.model.network.FlightPrice.toRequestFlightPrice(): FlightPrice = FlightPrice(
    taxBreakdown = taxBreakdown?.toTaxBreakdowns(),
    fareAmount = fareAmount.toString(),
    subtotalTaxes = subtotalTaxes,
    surchargesAndFeesAmount = surchargesAndFeesAmount.toString(),
    taxAmount = taxAmount.toString(),
    discountedFare = discountedFare.toString(),
)
