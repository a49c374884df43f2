package unnamed

import java.util.Currency

/**
 * Turns a currency and an amount into display text for prices.
 */
interface PriceFormatter {
    fun formatUpgradeCabinPrice(upgradeCabinName: String, currency: Currency, offerPrice: Double): String
    fun formatPrice(currency: Currency, amount: Double): String
}
