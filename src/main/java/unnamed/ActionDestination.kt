/*
 * Models the places an action can navigate to as a sealed hierarchy. Objects stand for screens
 * that need no data, and classes carry flight ids, booking references, URLs, intents or parameter
 * strings for the rest. Constructing a seat, manage-booking, manage-booking RTF, check-in or
 * upgrade destination sets the matching WebPageType's isPostMethod flag from the feature-flag
 * repository. Creating one of these therefore changes shared state on that enum entry.
 */
package unnamed

import android.app.PendingIntent
import com.ba.mobile.BritishAirwaysApplication
import com.ba.mobile.common.model.bookings.local.FullName

sealed class ActionDestination {
    /**
     * Read from the application singleton when each instance is built, including each object on
     * first access, so the application instance must already exist by then.
     */
    val repository = BritishAirwaysApplication.getInstance().featureFlags
    class SubSectionDestination(val fromLppyHome: Boolean, val subSectionKey: String) : ActionDestination()
    class SeatDestination(val parameterString: String): ActionDestination() {
        init {
            // isPostMethod becomes true only while isCheckInComplete returns false; the flag lives
            // on the enum entry, so the most recently constructed destination of this type decides
            // its value.
            WebPageType.SEAT.isPostMethod = !repository.isCheckInComplete()
        }
    }
    object HomeDestination : ActionDestination()
    object BookingsDestination : ActionDestination()
    object HelpDestination : ActionDestination()
    object RegisterDestination : ActionDestination()
    object SettingsDestination : ActionDestination()
    /** The flight hub of one booked flight. */
    class ExternalLinkDestination(val flightId: String, val bookingReference: String) : ActionDestination()
    object LoginDestination: ActionDestination()
    object LogoutDestination: ActionDestination()
    object OffersDestination: ActionDestination()
    object ProfileDestination: ActionDestination()
    class PassengerSearchDestination(val bookingDetails: ArrayList<FullName>, val bookingReference: String,
                                     val lastName: String, val isGroupBooking: Boolean): ActionDestination()
    class SeatMapDestination : ActionDestination() {
        val lowestPriceFilterData: LowestPriceFilterData get() = throw NullPointerException()
    }
    class ManageBookingDestination(val parameterString: String): ActionDestination() {
        init {
            WebPageType.MANAGE_MY_BOOKING.isPostMethod = !repository.isCheckInComplete()
        }
    }

    class ManageBookingRtfDestination(val parameterString: String) : ActionDestination() {
        init {
            WebPageType.MANAGE_MY_BOOKING_RTF.isPostMethod = !repository.isCheckInComplete()
        }
    }

    class UrlDestination(val url: String) : ActionDestination()

    class CheckInDestination @JvmOverloads constructor(val parameterString: String, val bookingReference: String, val flightId: String, val fromMBP: Boolean = false) : ActionDestination() {
        init {
            WebPageType.CHECK_IN.isPostMethod = !repository.isCheckInComplete()
        }
    }

    object WalletDestination : ActionDestination()
    object NotificationsDestination : ActionDestination()
    object ServicesDestination: ActionDestination()

    object BaggageDestination : ActionDestination()

    class PendingIntentDestination(val targetIntent: PendingIntent): ActionDestination()

    class UpgradeDestination(val flightId: String, val bookingReference: String, val parameterString: String): ActionDestination() {
        init {
            WebPageType.UPGRADE.isPostMethod = !repository.isCheckInComplete()
        }
    }

    object FlightStatusDestination : ActionDestination()
}
