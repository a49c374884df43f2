/*
 * Account tier enum with a case-insensitive parser from strings.
 */
package unnamed

import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase

enum class AccountTier {
    OFF,
    NEW,
    OLD;

    companion object {
        fun fromValue(value: String): AccountTier {
            // Uppercases with the current locale before comparing against the enum names, so "new"
            // gives NEW; any other text throws IllegalStateException.
            return when (value.toUpperCase(Locale.current)) {
                OFF.toString() -> OFF
                NEW.toString() -> NEW
                OLD.toString() -> OLD
                else -> throw IllegalStateException("No matching value for AccountTierTracker")
            }
        }
    }
}
