/*
 * Pushes a snapshot of screen, login, booking, flight and device details into the Medallia SDK as
 * custom parameters. Values are read from several app singletons on each call.
 * setScreenParametersWithPage sets the page parameter first and then runs the shared
 * setScreenParameters. Parameters behind a condition are not set on calls where that condition
 * fails.
 */
package unnamed

import android.os.Build
import com.medallia.digital.mobilesdk.MedalliaDigital
import java.util.Locale

object MedalliaScreenTracker {

    fun setScreenParameters(screenName: String) {
        MedalliaDigital.setCustomParameter("pageName", screenName)
        // Locale equality is exact, so only French-France gives fr_fr; any other default, fr_CA
        // included, sends en_gb.
        if (Locale.getDefault() == Locale.FRANCE) {
            MedalliaDigital.setCustomParameter("language", "fr_fr")
        } else {
            MedalliaDigital.setCustomParameter("language", "en_gb")
        }
        MedalliaDigital.setCustomParameter("appVersion", "5.03")
        MedalliaDigital.setCustomParameter(
            "appDatabaseVersion",
            AtlasDatabaseHelper.getInstance().readDatabaseVersion()
        )
        // Counts as logged in when either account feature check passes.
        MedalliaDigital.setCustomParameter(
            "loginStatus",
            CheckInHelper.canUseAccountFeatureW() || CheckInHelper.canUseAccountFeatureV()
        )
        // A null tier is sent as the text N/a, as with the other missing values below.
        MedalliaDigital.setCustomParameter("loginType", CheckInHelper.getMembershipTier() ?: "N/a")
        // Login id and tier name are sent only when the first account check passes; an empty tier
        // name also becomes N/a.
        if (CheckInHelper.canUseAccountFeatureW()) {
            MedalliaDigital.setCustomParameter(
                "loginId",
                AccountManager.getInstance().customerIdentifier ?: "N/a"
            )
            MedalliaDigital.setCustomParameter(
                "membershipTier",
                CheckInHelper.getMembershipTierName().ifEmpty { "N/a" }
            )
        }
        MedalliaDigital.setCustomParameter(
            "nfsTransactionId",
            AvailabilitySession.getSession(false).getTransactionId() ?: "N/a"
        )
        // Booking values are set only when a summary exists; the summary is fetched again for each
        // value, and the reference is taken from index 1 of the next-flight info.
        if (BookingStore.getBookingSummary() != null) {
            MedalliaDigital.setCustomParameter(
                "numberOfBookings",
                BookingStore.getBookingSummary().getBookingCount()
            )
            MedalliaDigital.setCustomParameter(
                "destinationId",
                BookingStore.getBookingSummary().getDestinationId()
            )
            MedalliaDigital.setCustomParameter(
                "bookingReference",
                BookingStore.getNextFlightInfo()[1]
            )
        }
        // Both designators are set only when a next segment exists; the segment is looked up again
        // for each value.
        if (FlightManager.getInstance().getNextFlightSegment() != null) {
            MedalliaDigital.setCustomParameter(
                "marketedFlightNo",
                FlightManager.getInstance().getNextFlightSegment()?.getMarketedFlightDesignator()
            )
            MedalliaDigital.setCustomParameter(
                "operatedFlightNo",
                FlightManager.getInstance().getNextFlightSegment()?.getOperatedFlightDesignator()
            )
        }
        // This runs whether or not a next segment exists, so isCheckedIn may be handed null.
        MedalliaDigital.setCustomParameter(
            "primaryUserCheckIn",
            CheckInStateResolver.isCheckedIn(FlightManager.getInstance().getNextFlightSegment())
        )

        MedalliaDigital.setCustomParameter(
            "deviceLocalisedModel",
            "${Build.MANUFACTURER} ${Build.MODEL}"
        )
        // RELEASE is the user-visible version string, such as the version number.
        MedalliaDigital.setCustomParameter("deviceOsName", Build.VERSION.RELEASE)
        // isProd is the inverse of the test-build flag.
        MedalliaDigital.setCustomParameter("isProd", !BuildFlags.isTestBuild)
    }

    fun setScreenParametersWithPage(screenName: String, pageParameter: String?) {
        // Set before the shared parameters; a null pageParameter is passed to the SDK as it is.
        MedalliaDigital.setCustomParameter("pageParameter", pageParameter)
        setScreenParameters(screenName)
    }
}
