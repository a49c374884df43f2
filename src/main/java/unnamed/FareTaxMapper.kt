/*
 * Converts a fare-quote tax into the payment request's tax, turning the numeric amount and the tax
 * category into strings.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.data.network.common.request.FareTax

internal fun com.ba.mobile.selling.farequote.model.network.FareTax.toPaymentFareTax() =
    FareTax(
        amount = amountValue.toString(),
        countryCode = countryCode,
        description = description,
        taxCategory = taxCategory.toString(),
        currencyCode = currencyCode
    )
