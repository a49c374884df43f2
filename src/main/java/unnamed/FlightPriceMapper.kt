/*
 * Maps a FlightPrice to a request TotalPrice. discountedFare becomes its string form and
 * subtotalTaxes goes through toInt(); the other amounts are copied as they are.
 */
package unnamed

import com.ba.mobile.selling.common.model.network.FlightPrice
import com.ba.mobile.selling.paymentdetails.data.network.common.request.TotalPrice

fun FlightPrice.toTotalPrice(): TotalPrice {
    return TotalPrice(
        discountedFare = discountedFare.toString(),
        fare = fareAmount,
        subtotalSurchargesAndFees = surchargesAndFeesAmount,
        subtotalTaxes = subtotalTaxes.toInt(),
        tax = taxAmount
    )
}
