/*
 * Converts a banner request to and from a single string for Room: the locale, then optionally a
 * pipe and the comma-joined SIM card countries.
 */
package unnamed

import androidx.room.TypeConverter
import com.ba.mobile.saleshub.banner.data.network.request.SalesHubBannerRequest
import java.util.Locale

class SalesHubBannerRequestConverter {

    private val separator = "|"
    private val listSeparator = ","

    @TypeConverter
    fun encode(request: SalesHubBannerRequest): String {
        val simCards = request.simCardCountry
        // A null or empty country list writes only the locale, so it decodes back as null.
        return if (!simCards.isNullOrEmpty()) {
            "${request.deviceLocale}$separator${simCards.joinToString(listSeparator)}"
        } else {
            "${request.deviceLocale}"
        }
    }

    @TypeConverter
    fun decode(string: String): SalesHubBannerRequest {
        // Example: "en|GB,US" splits into two parts, giving locale "en" and countries [GB, US];
        // "en" alone has one part and gives null countries.
        return string.split(separator).run {
            SalesHubBannerRequest(
                deviceLocale = Locale(this[0]),
                simCardCountry = if (this.size == 2) this[1].split(listSeparator) else null
            )
        }
    }
}
