package unnamed

import android.content.Intent
import com.ba.mobile.BritishAirwaysApplication

/**
 * The links come from BookingLinkParams; the page name in a seat chooser link is "home" from the
 * home screen and "mmf" from manage my flight.
 */
class ChangeSeatLauncher : ChangeSeatLauncherFacade {

    /** The booking whose seat change the customer last asked for; null until then. */
    var bookingReference: String? = null
        private set

    override fun formatHomeReference(isFromHome: Boolean, bookingReference: String): String =
        BookingLinkParams.buildMmbLink(bookingReference, !isFromHome)

    override fun formatReference(isFromHome: Boolean, isBanner: Boolean, bookingReference: String): String =
        BookingLinkParams.buildSeatSelectionUrl(if (isFromHome) "home" else "mmf", isBanner, bookingReference)

    /**
     * The paid-seat offer's tap (NextFlightAncillariesViewModel): remembers the booking and opens the
     * seat chooser's paid-seating page for it, as the offer's view model builds its links for home.
     */
    override fun setBookingReference(bookingReference: String) {
        this.bookingReference = bookingReference
        val context = BritishAirwaysApplication.instance
        context.startActivity(
            LaunchIntentFactory.getInstance()
                .createIntent(ActionDestination.SeatDestination(formatReference(true, true, bookingReference)), context)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
