/*
 * Formats an amount in a currency as text, showing decimals in the default locale unless
 * overridden.
 */
package unnamed

import java.util.Currency
import java.util.Locale

interface CurrencyFormatter {

    fun formatCurrency(
        amount: Double,
        currency: Currency,
        showDecimals: Boolean = true,
        locale: Locale = Locale.getDefault()
    ): String
}
