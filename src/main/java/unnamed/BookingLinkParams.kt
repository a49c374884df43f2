/*
 * Builds the query-string text for web links to check-in, manage-booking, seat selection and
 * upgrade pages for one booking. Each builder gets its booking parameters from buildQueryParams
 * and adds them to a fixed tracking prefix. If those parameters come back null or blank, the
 * builder returns the prefix alone. When FeatureFlags is enabled, the parameters are just the
 * booking's web param code, looked up through BookingManager. Otherwise they are the booking
 * reference plus a last name, which falls back to the account's last name.
 */
package unnamed

import androidx.annotation.VisibleForTesting
import com.ba.mobile.BritishAirwaysApplication

object BookingLinkParams {

    @JvmStatic
    fun buildCheckInUrl(bookingReference: String): String = buildCheckInUrlWithLastName(bookingReference)

    @JvmStatic
    fun buildCheckInUrlWithLastName(bookingReference: String, lastName: String? = null): String {
        val params = buildQueryParams(
            bookingReference,
            lookupWebParamCode(bookingReference),
            lastName
        )
        val url = BritishAirwaysApplication
            .getInstance()
            .getString(StringResourceIds.url_eID) + BritishAirwaysApplication
            .getInstance()
            .getString(StringResourceIds.url_eid_check_in)
        // Only the flag-on path can give null params, when the booking has no code, because the
        // flag-off path always formats text.
        return if (!params.isNullOrBlank()) {
            url + params
        } else {
            url
        }
    }

    @JvmStatic
    fun buildMmbLink(
        bookingReference: String,
        isMMF: Boolean,
        webParamCode: String? = null
    ): String {
        val source = if (isMMF) {
            "managemyflight"
        } else {
            "mybookings"
        }
        // A caller-supplied code wins. A whitespace-only code is kept here but later dropped by
        // buildQueryParams.
        var code = webParamCode
        if (code.isNullOrEmpty()) {
            code = lookupWebParamCode(bookingReference)
        }
        val params = buildQueryParams(bookingReference, code, null)
        var url = "&" + BritishAirwaysApplication
            .getInstance()
            .getString(StringResourceIds.url_eID) + BritishAirwaysApplication
            .getInstance()
            .getString(StringResourceIds.url_eid_directional_login)
        // For example, isMMF true ends the string with utm_campaign=mmblink-managemyflight.
        url += "&source=mmb_tab_mb" + "&utm_source=android&utm_medium=app&utm_campaign=mmblink-" + source
        return if (!params.isNullOrBlank()) {
            url + params
        } else {
            url
        }
    }

    @JvmStatic
    fun buildSeatSelectionUrl(page: String, isBanner: Boolean, bookingReference: String): String {
        val params = buildQueryParams(
            bookingReference,
            lookupWebParamCode(bookingReference),
            null
        )
        val type = if (isBanner) "paidseating" else "chooseseating"
        // For example, page "home" with isBanner true gives source=app-paidseating-home and
        // utm_campaign=paidseating-home.
        val url =
            "&Ref_Site=ba-android-app&source=app-" + type + "-" + page + "&utm_source=android&utm_medium=app&utm_campaign=" + type + "-" + page
        return if (!params.isNullOrBlank()) {
            url + params
        } else url
    }

    /**
     * Re-read from AccountManager on every access. Only spaces are percent-encoded.
     */
    val encodedLastName: String
        get() {
            val ipLastName = AccountManager.getInstance().lastName2
            return ipLastName.replace(" ", "%20")
        }

    @JvmStatic
    fun buildUpgradeUrl(isHome: Boolean, bookingReference: String): String {
        val params = buildQueryParams(
            bookingReference,
            lookupWebParamCode(bookingReference),
            null
        )
        val campaign = if (isHome) "upgrade_homescreen" else "upgrade_mmf"
        val url = "&Ref_Site=ba-android-app&source=android&utm_source=android&utm_medium=app&utm_campaign=" + campaign
        return if (!params.isNullOrBlank()) {
            url + params
        } else url
    }

    @VisibleForTesting
    fun buildQueryParams(
        bookingRef: String?,
        webParamCode: String?,
        lastName: String?
    ): String? {
        return if (FeatureFlags.isEnabled()) {
            if (webParamCode.isNullOrBlank()) {
                null
            } else {
                "&code=" + webParamCode
            }
        } else {
            // A null or blank lastName falls back to encodedLastName. For example, "Van Dyke" with
            // ABC123 gives &bookingRef=ABC123&lastname=Van%20Dyke.
            if (lastName.isNullOrBlank()) {
                String.format(
                    "&bookingRef=%s&lastname=%s",
                    bookingRef,
                    encodedLastName
                )
            } else {
                String.format(
                    "&bookingRef=%s&lastname=%s",
                    bookingRef,
                    lastName.replace(" ", "%20")
                )
            }
        }
    }

    @VisibleForTesting
    fun lookupWebParamCode(bookingReference: String?): String? {
        val record = BookingManager.getInstance().getBookingByReference(bookingReference)
        return record
            ?.webEncryptionCodeParameter
    }
}
