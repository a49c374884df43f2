/*
 * Shows a row of home-screen navigation buttons whose labels, targets and visibility depend on the
 * login kind and the next flight. The constructor inflates the layout into this view and binds the
 * three buttons. showPlanTripButton is the entry point: it configures the plan-trip button and
 * then picks one state helper. Each helper makes the module visible and relabels, rewires or hides
 * the other buttons. The single-booking exit state also checks whether the booking has expired
 * and, guarded by a stored preference, shows an auto-exit dialog. Button handlers start activities
 * or Navigator intents from the view's context.
 */
package com.ba.mobile.ui.module

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.ba.mobile.activity.account.MyAccountActivity
import com.ba.mobile.activity.bookings.MyBookingsActivity
import com.ba.mobile.activity.login.LoginSingleBookingActivity
import com.ba.mobile.enums.CheckInStateEnum
import com.ba.mobile.ui.MyButton
import com.ba.mobile.ui.MyButtonWithIcon
import com.ba.mobile.ui.dlcomponents.DlAlertDialog
import com.ba.mobile.ui.dlcomponents.DlDialog
import java.util.Calendar
import unnamed.AccessibilityStrings
import unnamed.AppStrings
import unnamed.AutoExitPreferences
import unnamed.BaseModule
import unnamed.Booking
import unnamed.BookingExitHelper
import unnamed.BookingRepository
import unnamed.CheckInStateResolver
import unnamed.ContextUtils
import unnamed.DateUtils
import unnamed.Destination
import unnamed.Drawables
import unnamed.ExceptionLogger
import unnamed.IntegerValues
import unnamed.Layouts
import unnamed.Navigator
import unnamed.SessionState
import unnamed.StringUtils
import unnamed.ViewIds

class InPageNavigationModule(context: Context, attrs: AttributeSet?) :
    BaseModule(context, attrs) {

    companion object {
        private val TAG = InPageNavigationModule::class.java.simpleName
    }

    /**
     * Bound once in init from the inflated layout. The state helpers reuse these same buttons and
     * only change their text, listeners and visibility.
     */
    val bookAFlightButton: MyButtonWithIcon
    val logInButton: MyButton
    val flightStatusButton: MyButton

    lateinit var exceptionLogger: ExceptionLogger

    init {
        // Inflating with this as root attaches the layout to the module, so the lookups below
        // search its children.
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            Layouts.module_in_page_navigation_legacy,
            this
        )

        bookAFlightButton = view.findViewById(ViewIds.book_a_flight_button)
        logInButton = view.findViewById(ViewIds.log_in_button)
        flightStatusButton = view.findViewById(ViewIds.flight_status_button)
    }

    private fun showLoggedOutButtons(disableForFrozenState: Boolean) {
        show()

        logInButton.text = context.getString(AppStrings.nav_log_in)
        flightStatusButton.text = context.getString(AppStrings.nav_find_booking)

        logInButton.visibility = VISIBLE
        flightStatusButton.visibility = VISIBLE

        // The log-in button runs openFindBooking, which goes to login or to the unavailable
        // dialog. The find-booking button starts LoginSingleBookingActivity.
        if (!disableForFrozenState) {
            logInButton.setOnClickListener { this.openFindBooking() }
            flightStatusButton.setOnClickListener { this.openLogin() }
        } else {
            // In the frozen state the buttons get the plain normal background and no listener
            // instead of their usual actions.
            logInButton.isClickable = false
            logInButton.setOnClickListener(null)
            logInButton.background = ContextCompat.getDrawable(context, Drawables.button_normal)

            flightStatusButton.isClickable = false
            flightStatusButton.setOnClickListener(null)
            flightStatusButton.background = ContextCompat.getDrawable(context, Drawables.button_normal)
        }
    }

    private fun showBookAnotherFlight() {
        val bookAnotherFlight = context.getString(AppStrings.nav_book_another_flight)
        // Replaces the plan-trip label and listener that showPlanTripButton set earlier. This
        // state leaves only this one button visible.
        bookAFlightButton.setLabel(bookAnotherFlight)
        bookAFlightButton.setOnClickListener { this.openBookFlight() }

        show()

        logInButton.visibility = GONE
        flightStatusButton.visibility = GONE
        bookAFlightButton.visibility = VISIBLE
    }

    private fun showLoggedInButtons() {
        show()

        logInButton.text = context.getString(AppStrings.nav_my_account)
        flightStatusButton.text = context.getString(AppStrings.nav_my_bookings)

        logInButton.visibility = VISIBLE
        flightStatusButton.visibility = VISIBLE

        logInButton.setOnClickListener { this.openMyAccount() }
        flightStatusButton.setOnClickListener { this.openMyBookings() }
    }

    private fun showExitBookingButtons() {
        show()
        // Runs before relabelling, so the auto-exit dialog can appear as soon as this state is
        // shown.
        autoExitSingleBookingIfExpired()
        logInButton.text = context.getString(AppStrings.nav_exit_booking_home)
        flightStatusButton.text = context.getString(AppStrings.nav_my_booking)

        logInButton.visibility = VISIBLE
        flightStatusButton.visibility = VISIBLE

        logInButton.setOnClickListener { this.openHomeAfterExit() }
        flightStatusButton.setOnClickListener { this.openMyBookings() }
    }

    private fun autoExitSingleBookingIfExpired() {
        val bookings = BookingRepository.getInstance().getBookings()
        val booking: Booking

        // With no stored booking the exit dialog is shown straight away
        val shouldExit: Boolean
        // An empty list uses a placeholder booking and forces the exit; otherwise only the first
        // stored booking is checked.
        if (bookings.isEmpty()) {
            booking = Booking()
            shouldExit = true
        } else {
            booking = bookings[0]
            shouldExit = false
        }

        // Picks the final flight in the itinerary, whose departure date sets the expiry.
        val lastSegment = booking.itinerary!!.flights?.get(booking.itinerary!!.flights!!.size - 1)

        val cal = DateUtils.getCalendar()
        // With no last segment the calendar stays at the current time, so only shouldExit can
        // trigger the dialog.
        lastSegment?.let { segment ->
            cal.time = segment.departureDate!!
        }
        // Expiry is the departure plus a configured day count. For example, departure on the 10th
        // with 2 days gives the 12th, and any time after that counts as expired.
        cal.add(
            Calendar.DAY_OF_YEAR,
            context.resources.getInteger(IntegerValues.context_number_days_for_auto_exit_single_booking_dialog)
        )


        // The flag is set before the dialog is shown, so the dialog appears at most once while the
        // preference stays set.
        if ((DateUtils.getCalendar().time.after(cal.time) || shouldExit) && !AutoExitPreferences.isAutoExitDialogShown()) {
            AutoExitPreferences.setAutoExitDialogShown(true)
            BookingExitHelper.showAutoExitDialog(context, booking)
        }
    }

    /**
     * Defaults to not frozen. The plan-trip setup always runs, even when the branch below hides
     * the module.
     */
    fun showPlanTripButton(disableForFrozenState: Boolean = false) {
        val planATripButtonLabel = StringUtils.capitaliseString(context.getString(AppStrings.nav_plan_trip))
        bookAFlightButton.setLabel(planATripButtonLabel)
        bookAFlightButton.contentDescription = context.getString(
            AccessibilityStrings.accessibility_button,
            context.getString(AppStrings.nav_plan_trip)
        )
        bookAFlightButton.setIcon(Drawables.plane_white)

        if (!disableForFrozenState) {
            bookAFlightButton.setOnClickListener { this.openBookFlight() }
        } else {
            bookAFlightButton.isClickable = false
            bookAFlightButton.setOnClickListener(null)
            bookAFlightButton.background =
                ContextCompat.getDrawable(context, Drawables.button_action_secondary_normal)
        }

        when {
            // Branches are checked in order. The config hide wins first. Frozen forces the
            // logged-out layout whatever the login. A logged-in user with a next flight reaches
            // book-another only when check-in is not yet open; otherwise the module is hidden.
            configManager.getHomeConfig().isInPageNavigationHidden() -> visibility = GONE
            disableForFrozenState || isLoggedOutState ->
                showLoggedOutButtons(disableForFrozenState)
            isOnlineNoBooking() -> showLoggedInButtons()
            isOfflineNoBooking() -> showExitBookingButtons()
            isBookAnotherFlightVisible() -> showBookAnotherFlight()
            else -> visibility = GONE
        }
    }

    private fun isBookAnotherFlightVisible(): Boolean {
        // Needs some kind of login and a next flight, and check-in for that flight must be neither
        // open nor disabled.
        return (SessionState.isLoggedIn() || SessionState.isSingleBookingLoggedIn()) &&
                SessionState.getNextFlight() != null && isCheckInNotOpen()
    }

    private fun isCheckInNotOpen(): Boolean {
        return CheckInStateResolver.getCheckInState(SessionState.getNextFlight(), true).state == CheckInStateEnum.CHECK_IN_NOT_OPEN &&
                !SessionState.isFlightCheckInDisabled(SessionState.getNextFlight(), true)
    }

    private fun openMyAccount() {
        context.startActivity(Intent(context, MyAccountActivity::class.java))
    }

    private fun openLogin() {
        context?.startActivity(Intent(context, LoginSingleBookingActivity::class.java))
    }

    private fun openMyBookings() {
        context?.startActivity(Intent(context, MyBookingsActivity::class.java))
    }

    private fun openFindBooking() {
        // When this service is unavailable, the user is offered find-a-booking in a dialog instead
        // of login.
        if (configManager.isExecutiveClubUnavailable()) {
            val dialog = DlAlertDialog.newWithSecondaryResource(
                AppStrings.log_ec_unavailable_pnr_redirect,
                AppStrings.log_ec_unavailable_pnr_redirect_copy,
                AppStrings.find_a_booking,
                AppStrings.close
            )

            dialog.setResultListener(object : DlDialog.DialogResultListener {
                override fun onDialogResult(requestCode: Int, resultCode: Int, bundle: Bundle?) {
                    // Only RESULT_OK with the primary button opens FindBooking. Close, other
                    // result codes or a missing bundle do nothing.
                    when (resultCode) {
                        Activity.RESULT_OK -> {
                            bundle?.let { b ->
                                if (b.containsKey("EXTRA_BUTTON_PRESSED")) {
                                    when (b.getString("EXTRA_BUTTON_PRESSED")) {
                                        "DATA_BUTTON_PRIMARY" -> {
                                            context?.let {
                                                it.startActivity(
                                                    Navigator.getInstance().createIntent(Destination.FindBooking, it)
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            })

            // If no fragment manager can be found from the context, the dialog is never shown and
            // the tap has no effect.
            ContextUtils.findFragmentManager(context)?.let { dialog.show(it, TAG, 0) }
        } else {
            context?.startActivity(Navigator.getInstance().createIntent(Destination.Login, context))
        }
    }

    private fun openBookFlight() {
        context.startActivity(Navigator.getInstance().createIntent(Destination.BookFlight, context))
    }

    private fun show() {
        visibility = VISIBLE
    }

    private fun openHomeAfterExit() {
        BookingExitHelper.exitBookingToHome(context)
    }

    /**
     * True only when neither a full login nor a single-booking login is active.
     */
    private val isLoggedOutState: Boolean
        get() {
            return !SessionState.isLoggedIn() && !SessionState.isSingleBookingLoggedIn()
        }

    private fun isOnlineNoBooking(): Boolean {
        // A full login with no next flight. It is checked before the single-booking case in
        // showPlanTripButton.
        return SessionState.isLoggedIn() && SessionState.getNextFlight() == null
    }

    private fun isOfflineNoBooking(): Boolean {
        // A single-booking login with no next flight, which leads to the exit-booking buttons.
        return SessionState.isSingleBookingLoggedIn() && SessionState.getNextFlight() == null
    }
}
