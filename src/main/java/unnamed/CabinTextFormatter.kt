/*
 * Builds localized price labels. currencyFormatter formats the amount with its currency, and the
 * result is placed into an app string resource, with the cabin name also inserted for upgrade
 * offers.
 */
package unnamed

import android.content.Context
import java.util.Currency

class CabinTextFormatter(
    private val context: Context,
    private val currencyFormatter: CurrencyFormatter
) : PriceFormatter {
    override fun formatUpgradeCabinPrice(upgradeCabinName: String, currency: Currency, offerPrice: Double): String {
        return context.getString(R.string.upgradeText, upgradeCabinName, currencyFormatter.formatCurrency(offerPrice, currency))
    }

    override fun formatPrice(currency: Currency, amount: Double): String {
        return context.getString(R.string.paidSeatText, currencyFormatter.formatCurrency(amount, currency))
    }
}
