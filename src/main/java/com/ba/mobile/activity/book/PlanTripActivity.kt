/*
 * Hosts the trip-planning screen and feeds picker results into the PlanTripFragment's view model.
 * onCreate sets the layout, reloads customer data and bookings when none are held, marks the
 * navigation item and subtitle, and then looks up the fragment. Airport picks arrive through
 * onDialogResult and date picks through onActivityResult, and both write to fragment.viewModel, so
 * the fragment lookup must finish before any result is delivered. A date result also rebuilds the
 * view model's contextData map and passes it to trackEvent. onStart registers the activity with
 * the injected repository.
 */
package com.ba.mobile.activity.book

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.WindowManager
import androidx.compose.runtime.internal.StabilityInferred
import com.ba.mobile.activity.book.fragment.PlanTripFragment
import com.ba.mobile.common.model.bookings.local.BookingRecord
import com.ba.mobile.common.model.shared.Airport
import com.ba.mobile.enums.ActivityForResultEnum
import com.ba.mobile.enums.IntentExtraEnum
import com.ba.mobile.enums.NavigationItemEnum
import com.ba.mobile.ui.dlcomponents.DlDialog
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import unnamed.AirportsRepository
import unnamed.AppLogger
import unnamed.BookingManager
import unnamed.ContextDataKey
import unnamed.DateTimeUtils
import unnamed.ErrorReporter2
import unnamed.LayoutIds
import unnamed.MiscRes
import unnamed.NavigationMenuBuilder
import unnamed.ViewIds

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class PlanTripActivity : Hilt_PlanTripActivity(), DlDialog.DialogResultListener {
    @Inject
    lateinit var routeDataRetryHandler: AirportsRepository
    /**
     * Set only at the end of onCreate; both result callbacks read it, so a result delivered before
     * then would throw UninitializedPropertyAccessException.
     */
    private lateinit var fragment: PlanTripFragment
    override fun onDialogResult(
        requestCode: Int,
        resultCode: Int,
        data: Bundle?,
    ) {
        // The request code picks the field: the FROM code sets the origin and the TO code sets the
        // destination. A cancelled result, a null bundle or a missing "DATA_SELECTED_AIRPORT"
        // value leaves the current airport unchanged, and any other code is ignored.
        if (requestCode == ActivityForResultEnum.CHOOSE_AIRPORT_BOOK_A_FLIGHT_FROM.id) {
            if (resultCode == RESULT_OK && data != null) {
                val airport = data.getParcelable<Airport?>("DATA_SELECTED_AIRPORT")
                if (airport != null) {
                    fragment.viewModel.setOriginAirport(airport)
                }
            }
        } else if (requestCode == ActivityForResultEnum.CHOOSE_AIRPORT_BOOK_A_FLIGHT_TO.id) {
            if (resultCode == RESULT_OK && data != null) {
                val airport = data.getParcelable<Airport?>("DATA_SELECTED_AIRPORT")
                if (airport != null) {
                    fragment.viewModel.setDestinationAirport(airport)
                }
            }
        }
    }

    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Only an OK date-picker result with data is handled here; all other results skip this
        // block but still reach super below.
        if (requestCode == ActivityForResultEnum.CHOOSE_DATES_BOOK_A_FLIGHT.id && resultCode == RESULT_OK && data != null) {
            // Cleared first so that trackEvent sees only the keys from this selection, not those
            // left over from an earlier one.
            fragment.viewModel.contextData.clear()
            // If the outbound extra is missing, the date falls back to the current time, so a
            // departure date is always set.
            val departureDate =
                data.getLongExtra(
                    IntentExtraEnum.OUTBOUND_DATE.key,
                    Calendar
                        .getInstance()
                        .timeInMillis,
                )
            val departureCode = Calendar.getInstance()
            departureCode.setTimeInMillis(departureDate)
            fragment.viewModel.contextData.put(
                ContextDataKey.OUTBOUND_DATE.contextDataKey,
                DateTimeUtils.getDashDateFormat().format(departureDate),
            )
            fragment.viewModel.contextData.put(
                ContextDataKey.SEARCH.contextDataKey,
                ContextDataKey.ONE.contextDataKey,
            )
            // Stays null unless this is a return trip with a nonzero inbound date, so
            // setReturnDate(null) below clears any earlier return date.
            var inboundDateCal: Calendar? = null
            // hasExtra is checked first and short-circuits, so the !! runs only when an inbound
            // extra is present; a null isReturnLiveData value then throws NullPointerException.
            if (data.hasExtra(IntentExtraEnum.INBOUND_DATE.key) && fragment.viewModel.isReturnLiveData
                    .getValue()!!
            ) {
                val inboundDate: Long =
                    data.getLongExtra(IntentExtraEnum.INBOUND_DATE.key, 0)
                // 0 is the default passed to getLongExtra above, so it is treated as no inbound
                // date, and INBOUND_DATE is then left out of contextData.
                if (inboundDate != 0L) {
                    inboundDateCal = Calendar.getInstance()
                    inboundDateCal!!.setTimeInMillis(inboundDate)
                    fragment.viewModel.contextData.put(
                        ContextDataKey.INBOUND_DATE.contextDataKey,
                        DateTimeUtils.getDashDateFormat().format(inboundDate),
                    )
                }
            }
            fragment.viewModel.setDepartureDate(departureCode)
            fragment.viewModel.setReturnDate(inboundDateCal)
            // For a one-way pick, contextData holds only OUTBOUND_DATE and SEARCH; a return pick
            // also carries INBOUND_DATE.
            trackEvent(
                ContextDataKey.DATE_SELECTION.contextDataKey,
                fragment.viewModel.contextData,
            )
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableAcceleratedHardware()
        setContentView(LayoutIds.plan_trip_act)
        val bookings: Collection<BookingRecord>? = BookingManager.getInstance().allBookings
        // Null or empty bookings are loaded again from storage; the screen still loads.
        if (bookings == null || bookings.isEmpty()) {
            ErrorReporter2.loadCustomerData()
            ErrorReporter2.loadBookings()
        }
        val navigationItem = NavigationItemEnum.PLAN_TRIP
        setNavigationItem(navigationItem)
        // The shared currentNavigationItem is set before the next line reads its labelResource for
        // the subtitle.
        NavigationMenuBuilder.currentNavigationItem = navigationItem
        setToolbarSubtitle(getString(NavigationMenuBuilder.currentNavigationItem.labelResource))

        // The cast throws if the container does not hold a PlanTripFragment.
        fragment = supportFragmentManager.findFragmentById(ViewIds.plan_trip_fragment) as PlanTripFragment
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true shows the menu, with only what MiscRes.empty inflates.
        menuInflater.inflate(MiscRes.empty, menu)
        return true
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the repository is given this activity again each time it returns
        // to the foreground.
        routeDataRetryHandler.register(this)
    }

    // Hardware acceleration is turned on for every model except SM-G950 devices
    private fun enableAcceleratedHardware() {
        // This is a prefix match, so any model name beginning with SM-G950 skips the flag.
        if (!Build.MODEL.startsWith("SM-G950")) {
            AppLogger.info("Enabled accelerated hardware on " + Build.MANUFACTURER + " " + Build.MODEL)
            getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            )
        } else {
            AppLogger.info("Disabled accelerated hardware on " + Build.MANUFACTURER + " " + Build.MODEL)
        }
    }

    companion object {
        /**
         * The intent carries no extras.
         */
        fun createIntent(context: Context): Intent = Intent(context, PlanTripActivity::class.java)
    }
}
