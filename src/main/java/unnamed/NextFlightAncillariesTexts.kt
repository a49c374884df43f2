package unnamed

import android.content.Context
import java.text.NumberFormat
import java.util.Currency

/**
 * The ancillaries card's button texts from the resources, with prices in the device's number
 * format for the given currency.
 */
class NextFlightAncillariesTexts(private val context: Context) : NextFlightAncillariesTranslationService {

    override fun formatPrice(currency: Currency, amount: Double): String =
        context.getString(R.string.next_flight_seat_from, formatAmount(currency, amount))

    override fun formatUpgradeCabinPrice(upgradeCabinName: String, currency: Currency, offerPrice: Double): String =
        context.getString(R.string.next_flight_upgrade_to, upgradeCabinName, formatAmount(currency, offerPrice))

    private fun formatAmount(currency: Currency, amount: Double): String =
        NumberFormat.getCurrencyInstance().apply { this.currency = currency }.format(amount)
}
