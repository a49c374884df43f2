package unnamed

import android.app.PendingIntent
import com.ba.mobile.BritishAirwaysApplication
import com.ba.mobile.common.model.bookings.local.FullName

sealed class ActionDestination {
    /**
     * Read on every construction, objects included, so the application instance must exist before
     * any destination is created.
     */
    val repository = BritishAirwaysApplication.getInstance().featureFlags
    class SubSectionDestination(val fromLppyHome: Boolean, val subSectionKey: String) : ActionDestination()
    class SeatDestination(val parameterString: String): ActionDestination() {
        init {
            // Creating this destination changes the shared SEAT page type: POST only while
            // check-in is incomplete. The most recently created destination decides.
            WebPageType.SEAT.setPostMethod(!repository.isCheckInComplete())
        }
    }
    object HomeDestination : ActionDestination()
    object BookingsDestination : ActionDestination()
    object HelpDestination : ActionDestination()
    object SettingsDestination : ActionDestination()
    class ExternalLinkDestination : ActionDestination() {
        val label: String get() = throw NullPointerException()
        val url: String get() = throw NullPointerException()
    }
    object LoginDestination: ActionDestination()
    object LogoutDestination: ActionDestination()
    object OffersDestination: ActionDestination()
    object ProfileDestination: ActionDestination()
    class PassengerSearchDestination(val passengers: ArrayList<FullName>, val bookingReferenceText: String,
                                     val lastNameText: String, val isGroupBooking: Boolean): ActionDestination()
    class SeatMapDestination : ActionDestination() {
        val seatMap: SeatMap get() = throw NullPointerException()
    }
    class ManageBookingDestination(val parameterString: String): ActionDestination() {
        init {
            // Same side effect as SeatDestination, on the shared MANAGE_MY_BOOKING page type.
            WebPageType.MANAGE_MY_BOOKING.setPostMethod(!repository.isCheckInComplete())
        }
    }

    class ManageBookingRtfDestination(val parameterString: String) : ActionDestination() {
        init {
            WebPageType.MANAGE_MY_BOOKING_RTF.setPostMethod(!repository.isCheckInComplete())
        }
    }

    class UrlDestination(val urlString: String) : ActionDestination()

    /**
     * Java callers also get a three-argument constructor, with fromMBP false.
     */
    class CheckInDestination @JvmOverloads constructor(val parameterString: String, val bookingReference: String, val flightId: String, val fromMBP: Boolean = false) : ActionDestination() {
        init {
            WebPageType.CHECK_IN.setPostMethod(!repository.isCheckInComplete())
        }
    }

    object WalletDestination : ActionDestination()
    object NotificationsDestination : ActionDestination()
    object ServicesDestination: ActionDestination()

    object BaggageDestination : ActionDestination()

    class PendingIntentDestination(val targetIntent: PendingIntent): ActionDestination()

    class UpgradeDestination(val flightId: String, val bookingReference: String, val parameterString: String): ActionDestination() {
        init {
            WebPageType.UPGRADE.setPostMethod(!repository.isCheckInComplete())
        }
    }

    object FlightStatusDestination : ActionDestination()
}
