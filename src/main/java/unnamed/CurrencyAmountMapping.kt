/*
 * Converts two other currency amount types into the payments CurrencyAmount, copying the currency
 * code unchanged.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.data.network.common.request.CurrencyAmount
import java.math.BigDecimal

internal fun CurrencyAmountPrice.toCurrencyAmount(): CurrencyAmount {
    return CurrencyAmount(
        amount = amount,
        currencyCode = currencyCode
    )
}

internal fun com.ba.mobile.selling.voucher.model.network.CurrencyAmount.toPaymentsAmount(): CurrencyAmount {
    // The amount is parsed from its toString text, so text such as 12.10 gives a BigDecimal with
    // scale 2.
    return CurrencyAmount(
        amount = BigDecimal(amount.toString()),
        currencyCode = currencyCode
    )
}
