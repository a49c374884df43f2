/*
 * Formats money amounts as locale-aware currency strings, taking the number of decimal places from
 * a currency-detail map that reset() reloads from the repository. Until reset() has run, the map
 * is empty and each currency falls back to its standard fraction digits.
 */
package unnamed

import com.ba.mobile.currency.network.CurrencyDetail
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class CurrencyUseCaseImpl(val currencyRepository: CurrencyRepository) : Resettable {

    private var currencyDetails: Map<Currency, CurrencyDetail> = mapOf()

    override suspend fun reset() {
        currencyDetails = currencyRepository.fetchCurrencyDetails().currencyDetails.map { it.currency to it }.toMap()
    }

    override fun formatCurrency(amount: Double, currency: Currency, showDecimals: Boolean, locale: Locale): String =
        NumberFormat.getCurrencyInstance(locale).apply {
            this.currency = currency
            isGroupingUsed = true
            // UP rounds away from zero, so 12.341 shown with two decimals becomes 12.35.
            roundingMode = RoundingMode.UP

            val numberOfDecimalPlaces = when {
                !showDecimals -> 0
                currencyDetails[currency] != null -> currencyDetails[currency]?.numberOfDecimalPlaces
                else -> currency.defaultFractionDigits
            }
            minimumFractionDigits = numberOfDecimalPlaces ?: 0
            maximumFractionDigits = numberOfDecimalPlaces ?: 0
        }.format(amount).replace(' ', '\u00A0')

    companion object
}
