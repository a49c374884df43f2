/*
 * Maps each destination to the Intent that opens its screen. createIntent is one expression when.
 * Most branches build an explicit Intent for an activity class and add extras or flags. Some
 * delegate to an activity's own createIntent helper, and the bag-tag check-in case calls
 * createIntent again with a CheckInDestination. The passenger search branch also writes the
 * booking details, reference and last name into the shared BookingSessionStore, so building that
 * Intent has a side effect beyond its return value.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.ba.mobile.activity.account.SingleBookingPassengerSelectActivity
import com.ba.mobile.activity.book.PlanTripActivity
import com.ba.mobile.activity.book.lowestprice.LowestPricePerMonthAndDayActivity
import com.ba.mobile.activity.book.lowestprice.LowestPricePerYearActivity
import com.ba.mobile.activity.book.nfs.NFSAvailabilityActivity
import com.ba.mobile.activity.bookings.FlightHubActivity
import com.ba.mobile.activity.launch.LaunchActivity
import com.ba.mobile.activity.login.Auth0LoginActivity
import com.ba.mobile.activity.login.LoginSingleBookingActivity
import com.ba.mobile.activity.settings.ui.SettingsActivity
import com.ba.mobile.activity.web.ui.MobileWebActivity
import com.ba.mobile.digitalbagtag.produce.ui.activities.ProduceDBTActivity
import com.ba.mobile.enums.IntentExtraEnum
import com.ba.mobile.forceupdate.ui.ForceUpdateActivity
import com.ba.mobile.rooteddevice.ui.RootedDeviceActivity
import com.ba.mobile.selling.availability.ui.AvailabilityActivity
import com.ba.mobile.splash.SplashActivity
import com.ba.mobile.ui.view.ViewType

class LaunchIntentFactory private constructor() {
    /**
     * Fetched once per factory; only the passenger search branch uses it.
     */
    private val bookingStore = BookingSessionStore.getInstance()

    @Suppress("LongMethod")
    fun createIntent(launchIntent: ActionDestination, context: Context): Intent {
        // This when returns a value and has no else branch, so the compiler requires every subtype
        // of the destination type to have a case here.
        return when (launchIntent) {
            is ActionDestination.LogoutDestination -> {
                // addFlags ORs CLEAR_TOP into the flags. If a LaunchActivity is already in the
                // task, the activities above it are finished instead of a second copy being
                // stacked.
                Intent(context, LaunchActivity::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
            }

            is ActionDestination.OffersDestination -> {
                Intent(context, Auth0LoginActivity::class.java)
            }

            is ActionDestination.ProfileDestination -> {
                Intent(context, LoginSingleBookingActivity::class.java)
            }

            is ActionDestination.PassengerSearchDestination -> {
                // These three writes happen whenever the Intent is built, even if it is never
                // started. The reference and last name are also passed as extras below.
                bookingStore.setBookingDetails(launchIntent.bookingDetails)
                bookingStore.setBookingReference(launchIntent.bookingReference)
                bookingStore.setLastName(launchIntent.lastName)
                Intent(context, SingleBookingPassengerSelectActivity::class.java).apply {
                    putExtra(IntentExtraEnum.BOOKING_REFERENCE.key, launchIntent.bookingReference)
                    putExtra(IntentExtraEnum.SINGLE_BOOKING_LASTNAME.key, launchIntent.lastName)
                    putExtra(IntentExtraEnum.IS_GROUP_BOOKING.key, launchIntent.isGroupBooking)
                }
            }

            is ActionDestination.WalletDestination -> {
                // Delegates to the activity's own createIntent, so any extras and flags are set
                // there.
                PlanTripActivity.createIntent(context)
            }

            is ActionDestination.HelpDestination -> {
                // Reads passenger counts from the FareQuoteState singleton at call time, so the
                // search parameters reflect whatever that state holds at that moment.
                AvailabilityActivity.createIntent(context, FareQuoteState.getInstance().passengerCounts.toSearchParams())
            }

            is ActionDestination.NotificationsDestination -> {
                // The !! throws NullPointerException if the helper returns null, because this
                // branch must yield a non-null Intent.
                NFSAvailabilityActivity.createIntent(context, ViewType.FARE_QUOTE)!!
            }

            is ActionDestination.FlightStatusDestination -> {
                // The MobileWebActivity branches differ only in the WebPageType id under
                // MOBILE_WEB_ENUM_ID and in the extras that follow it.
                Intent(context, MobileWebActivity::class.java).apply {
                    putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, WebPageType.BOOK_FLIGHT.id)
                }
            }

            is ActionDestination.BaggageDestination -> {
                Intent(context, SettingsActivity::class.java)
            }

            is ActionDestination.LoginDestination -> {
                Intent(context, ForceUpdateActivity::class.java).apply {
                    // Assigning flags replaces any flags already set rather than adding to them.
                    // NEW_TASK together with CLEAR_TASK clears the activity's existing task, so
                    // the started activity becomes its root.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            }

            is ActionDestination.ServicesDestination -> {
                Intent(context, RootedDeviceActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            }

            is ActionDestination.SubSectionDestination -> {
                // The helper's Intent is changed in place by apply and then returned with the
                // extra added.
                LowestPricePerYearActivity.createIntent(context).apply {
                    putExtra(IntentExtraEnum.SUBSECTION.key, AppSection.LOOK_CHEAPEST_FARE.appSection)
                }
            }

            is ActionDestination.SeatMapDestination -> {
                Intent(context, LowestPricePerMonthAndDayActivity::class.java).apply {
                    // lowestPriceFilterData is the only value taken from this destination.
                    putExtra(IntentExtraEnum.LOWEST_PRICE_FILTER_DATA.key, launchIntent.lowestPriceFilterData)
                }
            }

            is ActionDestination.ExternalLinkDestination -> {
                Intent(context, FlightHubActivity::class.java).apply {
                    putExtra(IntentExtraEnum.FLIGHT_ID.key, launchIntent.flightId)
                    putExtra(IntentExtraEnum.BOOKING_REFERENCE.key, launchIntent.bookingReference)
                }
            }

            is ActionDestination.ManageBookingDestination -> {
                Intent(context, MobileWebActivity::class.java).apply {
                    putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, WebPageType.MANAGE_MY_BOOKING.id)
                    // parameterString is passed unchanged as the URL parameter extra, as it is in
                    // the RTF and seat branches.
                    putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_URL_PARAMETER_STRING.key, launchIntent.parameterString)
                }
            }

            is ActionDestination.ManageBookingRtfDestination -> {
                Intent(context, MobileWebActivity::class.java).apply {
                    putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, WebPageType.MANAGE_MY_BOOKING_RTF.id)
                    putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_URL_PARAMETER_STRING.key, launchIntent.parameterString)
                }
            }

            is ActionDestination.SeatDestination -> {
                Intent(context, MobileWebActivity::class.java).apply {
                    putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, WebPageType.SEAT.id)
                    putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_URL_PARAMETER_STRING.key, launchIntent.parameterString)
                }
            }

            is ActionDestination.CheckInDestination -> {
                // Check-in carries the most extras. The BagTagCheckin case builds its Intent
                // through this branch too, using a check-in URL built from the pnr.
                Intent(context, MobileWebActivity::class.java).apply {
                    putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, WebPageType.CHECK_IN.id)
                    putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_URL_PARAMETER_STRING.key, launchIntent.parameterString)
                    putExtra(IntentExtraEnum.FLIGHT_ID.key, launchIntent.flightId)
                    putExtra(IntentExtraEnum.BOOKING_REFERENCE.key, launchIntent.bookingReference)
                    putExtra(IntentExtraEnum.FROM_MBP.key, launchIntent.fromMBP)
                }
            }

            is ActionDestination.UpgradeDestination -> {
                // Upgrade carries the same extras as check-in, except fromMBP.
                Intent(context, MobileWebActivity::class.java).apply {
                    putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, WebPageType.UPGRADE.id)
                    putExtra(IntentExtraEnum.FLIGHT_ID.key, launchIntent.flightId)
                    putExtra(IntentExtraEnum.BOOKING_REFERENCE.key, launchIntent.bookingReference)
                    putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_URL_PARAMETER_STRING.key, launchIntent.parameterString)
                }
            }

            is Destination.BagTagFlow ->
                ProduceDBTActivity.createIntent(context, launchIntent.pnr, launchIntent.flightKey)

            is Destination.BagTagCheckin -> createIntent(
                ActionDestination.CheckInDestination(
                    BookingLinkParams.buildCheckInUrl(launchIntent.pnr), launchIntent.pnr, launchIntent.flightKey
                ),
                context
            )

            // Matched by equality rather than with is, as are SettingsDestination and
            // BookingsDestination below; no fields are read from it.
            Destination.BagTagHelp -> BagTagIntents.createHelpIntent(context)

            is ActionDestination.UrlDestination -> {
                Intent(context, MobileWebActivity::class.java).apply {
                    putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, WebPageType.CUSTOM_MOBILE_URL.id)
                    // The raw url goes under CUSTOM_URL, next to the CUSTOM_MOBILE_URL page id.
                    putExtra(IntentExtraEnum.CUSTOM_URL.key, launchIntent.url)
                }
            }

            is ActionDestination.PendingIntentDestination -> {
                // The destination's target Intent is not returned directly. It travels as an extra
                // on a SplashActivity Intent that has CLEAR_TOP added.
                Intent(context, SplashActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    putExtra(IntentExtraEnum.TARGET_INTENT.key, launchIntent.targetIntent)
                }
            }

            is ActionDestination.RegisterDestination -> {
                // Like the flight status branch, this branch and the three after it pass only a
                // page id and no data from the destination.
                Intent(context, MobileWebActivity::class.java).apply {
                    putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, WebPageType.REGISTER.id)
                }
            }

            is ActionDestination.HomeDestination -> {
                Intent(context, MobileWebActivity::class.java).apply {
                    putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, WebPageType.CONTACT.id)
                }
            }

            ActionDestination.SettingsDestination -> {
                Intent(context, MobileWebActivity::class.java).apply {
                    putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, WebPageType.FLIGHT_DELAYS_CANCELLATION.id)
                }
            }

            ActionDestination.BookingsDestination -> {
                Intent(context, MobileWebActivity::class.java).apply {
                    putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, WebPageType.CUSTOMER_COMMITMENT.id)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(): LaunchIntentFactory = LaunchIntentFactory()
    }
}
