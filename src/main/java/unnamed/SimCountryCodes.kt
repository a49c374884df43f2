package unnamed

import android.telephony.TelephonyManager
import com.ba.mobile.common.model.shared.CountryCode
import java.util.Locale

/**
 * The country of the device's SIM card, as the sales hub banner's request names it; null without
 * telephony or without a SIM country.
 */
fun simCountryCodes(telephonyManager: TelephonyManager?): List<CountryCode>? =
    if (telephonyManager != null && telephonyManager.simCountryIso.isNotEmpty()) {
        listOf(CountryCode(telephonyManager.simCountryIso.uppercase(Locale.ROOT)))
    } else {
        null
    }
