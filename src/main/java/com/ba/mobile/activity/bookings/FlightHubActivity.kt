/*
 * Hosts the flight hub screen for one flight segment, picked from the stored bookings by the
 * flight id and booking reference in the launch intent. onCreate reads the intent extras first,
 * finishes when no segment was resolved, sets the title and may open the baggage receipt screen at
 * once. The fragment registers itself through attachFragment, which passes it the intent extras
 * and notification text and keeps it for retries after server responses. The auto-push and
 * prompt-on-return flags are one-shot: the consume methods return them and clear them. Results
 * from the boarding pass screen, the app info screen and the calendar permission request feed into
 * the review prompt and the calendar helper.
 */
package com.ba.mobile.activity.bookings

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred

import com.ba.mobile.activity.bookings.fragment.FlightHubFragment
import com.ba.mobile.baggage.ui.BaggageReceiptActivity
import com.ba.mobile.common.model.baggage.BaggageFlightInfo
import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.connect.ServerServiceEnum
import com.ba.mobile.enums.ActivityForResultEnum
import com.ba.mobile.enums.IntentExtraEnum
import com.ba.mobile.enums.PermissionRequestCodeEnum

import dagger.hilt.android.AndroidEntryPoint

import unnamed.AppScreen
import unnamed.AppSection
import unnamed.BookingLookup2
import unnamed.BookingManager
import unnamed.CalendarEventHelper
import unnamed.FlightSegmentHelper
import unnamed.LayoutIds
import unnamed.RefreshStatus
import unnamed.ReviewDialogHelper
import unnamed.ReviewPromptTracker
import unnamed.StringResourceIds
import unnamed.TrackScreenTracker

/**
 * Orchestrates and loads child components of the activity
 */
@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class FlightHubActivity : Hilt_FlightHubActivity() {

    /**
     * Stays null unless a FLIGHT_ID extra was present when readIntentExtras ran.
     */
    var flightSegment: FlightSegment? = null
        private set
    var flightFragment: FlightHubFragment? = null
        private set
    var bookingReference: String? = null
        private set
    /**
     * Set from the boarding pass result and cleared by consumePromptOnReturn.
     */
    private var promptOnReturn: Boolean = false
    private var autoPush: Boolean = false
    private var notificationType: String? = null
    private var notificationSubtype: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.flight_hub_act)

        // Must run before the null check below, because flightSegment is only filled here.
        readIntentExtras()
        if (flightSegment == null) {
            finish()
        }

        setToolbarTitle(resources.getString(StringResourceIds.ttl_flight_hub))

        // A launch from a baggage notification opens the receipt screen on top of this one.
        if (intent.getBooleanExtra(IntentExtraEnum.BAGGAGE_NOTIFICATION.key, false)) {
            openBaggageReceipt()
        }
    }

    fun readIntentExtras() {
        with(intent) {
            bookingReference = getStringExtra(IntentExtraEnum.BOOKING_REFERENCE.key)
            autoPush = getBooleanExtra(IntentExtraEnum.AUTO_PUSH.key, false)
            notificationType = getStringExtra(IntentExtraEnum.NOTIFICATION_TYPE.key)
            notificationSubtype = getStringExtra(IntentExtraEnum.NOTIFICATION_SUBTYPE.key)
            val flightId = getStringExtra(IntentExtraEnum.FLIGHT_ID.key)
            if (flightId != null) {
                // bookingReference can be null here when its extra is absent; it is passed on as
                // read.
                flightSegment = FlightSegmentHelper.findFlightSegment(BookingManager.getInstance().allBookings, flightId, bookingReference)
            }
        }
    }

    /* Returns the auto-push flag and clears it */
    fun consumeAutoPush() = autoPush.also { autoPush = false }

    /**
     * Passes the launch arguments and notification info to the fragment and keeps a reference to it
     * @param fragment: The fragment that receives the arguments this activity was launched with
     */
    fun attachFragment(fragment: FlightHubFragment) {
        fragment.arguments = intent.extras
        fragment.setNotificationText(notificationType, notificationSubtype)
        flightFragment = fragment
    }

    /**
     * Returns the prompt-on-return flag set by the boarding pass screen and clears it
     */
    fun consumePromptOnReturn() = promptOnReturn.also { promptOnReturn = false }

    override fun onServerResponse(screenRefreshStatus: RefreshStatus, service: ServerServiceEnum) {
        // Status and service are ignored. Any server response asks the attached fragment to retry,
        // and nothing happens before a fragment is attached.
        flightFragment?.retryRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            ActivityForResultEnum.VIEW_BOARDING_PASS.id -> {
                if (resultCode == RESULT_OK) {
                    // A missing result intent or a missing extra both count as false.
                    promptOnReturn = data?.getBooleanExtra(IntentExtraEnum.PROMPT_ON_RETURN.key, false)?:false
                    // The review prompt shows only when the boarding pass screen did not ask for a
                    // prompt on return and the tracker allows it. A true extra skips the prompt
                    // here and leaves the flag set for consumePromptOnReturn.
                    if (!promptOnReturn && ReviewPromptTracker.shouldShowReviewPrompt()) {
                        ReviewDialogHelper.showReviewPrompt(this)
                    }
                }
            }
            ActivityForResultEnum.APP_INFO_CALENDAR_PERMISSION.id -> {
                // Tried again whatever the resultCode, once the user returns from the app info
                // screen.
                addSegmentToCalendar()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            PermissionRequestCodeEnum.CALENDAR.id -> {
                // Only the last grant result is checked. An empty array, as after a cancelled
                // request, gives null, so nothing is added.
                if (grantResults.lastOrNull() == PackageManager.PERMISSION_GRANTED) {
                    addSegmentToCalendar()
                }
            }
        }
    }

    fun addSegmentToCalendar() {
        flightSegment?.apply {
            // Does nothing without a segment. The segment's booking record is looked up in all
            // stored bookings before it is added to the calendar.
            CalendarEventHelper.addToCalendar(this@FlightHubActivity, BookingLookup2.findRecordForSegment(BookingManager.getInstance().allBookings, this))
        }
    }

    fun openBaggageReceipt() {
        // Tracked even when no segment is set and no screen opens.
        sessionHelper.trackScreen(AppSection.BAGGAGE, AppScreen.MISHANDLED_NOTIFICATION)
        flightSegment?.let {
            startActivity(BaggageReceiptActivity.createIntent(this, BaggageFlightInfo(it)))
        }
    }
}
