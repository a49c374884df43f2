/*
 * Maps payment scheme codes to card types and their logo drawables; fromSchemeCode scans the
 * entries for an exact, case-sensitive code match and falls back to UNKNOWN, so it never returns
 * null.
 */
package unnamed

import com.ba.mobile.R

/**
 * Card type list with given scheme code and image source
 */
enum class CardType2(private val pciSchemeCode: String, val cardLogoDrawable: Int?) {
    AMERICAN_EXPRESS("AMX", R.drawable.logo_amex),
    MASTERCARD("ECA", R.drawable.logo_mastercard),
    SWITCH_MAESTRO("MAU", R.drawable.logo_maestro),
    AIRPLUS_UATP("UAP", R.drawable.uatp_logo),
    VISA("VIS", R.drawable.logo_visa),
    DISCOVER("DIS", R.drawable.logo_discover),
    DINERS_CLUB("DIN", R.drawable.logo_diners_club),
    UNKNOWN("UNKNOWN", R.drawable.logo_default_card);

    companion object {
        fun fromSchemeCode(value: String): CardType2{
            return entries.firstOrNull { it.pciSchemeCode == value } ?: UNKNOWN
        }
    }
}
