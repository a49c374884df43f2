package unnamed

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import java.util.Locale

/**
 * Turns a currency and an amount into display text for prices.
 */
interface PriceFormatter {
    fun formatUpgradeCabinPrice(upgradeCabinName: String, currency: Currency, offerPrice: Double): String
    fun formatPrice(currency: Currency, amount: Double): String

    companion object {
        /** An amount's text with two decimals and the locale's grouping, such as "1,234.50" for "1234.5". */
        @JvmStatic
        fun formatPrice(amount: String): String = String.format(Locale.getDefault(), "%,.2f", amount.toDouble())

        /** The amount rounded half up to the given decimal places, such as "125.76" for 125.755. */
        @JvmStatic
        fun roundToString(amount: Double, places: Int): String =
            BigDecimal.valueOf(amount).setScale(places, RoundingMode.HALF_UP).toPlainString()
    }
}
