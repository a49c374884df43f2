package unnamed

import java.util.Currency

/**
 * Button texts of the next-flight ancillaries card: the lowest paid-seat price, and the upgrade
 * to a cabin with its price.
 */
interface NextFlightAncillariesTranslationService {
    fun formatPrice(currency: Currency, amount: Double): String

    fun formatUpgradeCabinPrice(upgradeCabinName: String, currency: Currency, offerPrice: Double): String
}
