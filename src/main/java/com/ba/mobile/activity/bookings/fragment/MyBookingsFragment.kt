/*
 * Shows one list of bookings, either upcoming or past, chosen by setUpBookingsList, which needs
 * bookingsLayout, bookingsList, noBookingsMessage and manageMyBookingAction assigned first because
 * they are lateinit. Results from the shared view model pass through handleBookingsResult into
 * setHasBookings, which switches between the filled list and an empty-state message. A pull-down
 * gesture, or a return from the manage-booking web screen, triggers refreshBookings. That method
 * checks connectivity, shows progress and calls loadBookings, which either fetches account
 * bookings or refreshes the single stored booking. Most entry points wrap their work in
 * runCatching and pass failures to exceptionLogger.
 */
package com.ba.mobile.activity.bookings.fragment

import timber.log.Timber

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.ba.mobile.activity.web.ui.MobileWebActivity
import com.ba.mobile.common.model.bookings.local.BookingRecord
import com.ba.mobile.connect.ServerServiceEnum
import com.ba.mobile.enums.IntentExtraEnum
import com.ba.mobile.ui.MyButton
import com.ba.mobile.ui.MyTextView
import com.ba.mobile.ui.dlcomponents.DlAlertDialog
import com.ba.mobile.ui.dlcomponents.NoInternetDlDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.BookingsViewModel
import unnamed.BookingsListAdapter
import unnamed.ConnectivityRepository
import unnamed.ExceptionLogger
import unnamed.CheckInHelper
import unnamed.HelpPageConfig
import unnamed.HelpPageUtils
import unnamed.MobileWebEnum
import unnamed.ProgressMessages
import unnamed.PullDownEventWatcher
import unnamed.PullDownListener
import unnamed.R
import unnamed.UiDecouplerDispatcher
import unnamed.Resource
import unnamed.observe
import java.util.LinkedList

@AndroidEntryPoint
open class MyBookingsFragment : Hilt_MyBookingsFragment() {

    companion object {
        /**
         * Used as the fragment-manager tag for the error dialog in showErrorDialog.
         */
        private val TAG = MyBookingsFragment::class.simpleName
    }

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance and its
     * LiveData.
     */
    internal val viewModel by activityViewModels<BookingsViewModel>()

    lateinit var bookingsLayout: ViewGroup
    lateinit var bookingsList: ListView
    lateinit var noBookingsMessage: MyTextView
    lateinit var manageMyBookingAction: MyButton
    private lateinit var bookingsListAdapter: BookingsListAdapter
    private lateinit var pullDownListener: PullDownListener
    private lateinit var pullDownEventWatcher: PullDownEventWatcher
    /**
     * Set by setUpBookingsList and read by setHasBookings to pick the empty-state text and the
     * manage-booking button visibility.
     */
    private var isUpcoming: Boolean = false
    @Inject
    lateinit var connectivityRepository: ConnectivityRepository
    @Inject
    lateinit var refreshSinglePNRBooking: UiDecouplerDispatcher
    @Inject
    lateinit var exceptionLogger: ExceptionLogger

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts. The
     * callback ignores the result code and refreshes on any return.
     */
    private val manageBookingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            refreshBookings()
        }

    private fun handleBookingsResult(nr: Resource<LinkedList<BookingRecord>>?) {
        // The string match flags a throttled empty result, which is let through below even when
        // status is null.
        val isThrottlingError = nr?.error?.message == "BOOKINGS_EMPTY_THROTTLING_ERROR"
        // Example: status null with a different error message is logged and dropped, while status
        // null with the throttling message falls to the else branch as "no bookings, throttled".
        if (nr == null || (nr.status == null && !isThrottlingError)) {
            Timber.w("BookingSummary resource is empty or missing status")
            return
        }
        // A missing data list is shown as empty rather than failing.
        val bookings = nr.data ?: emptyList()

        // Any status other than LOADING or SUCCESS, such as an error, is treated as having no
        // bookings.
        when (nr.status) {
            "LOADING" -> {
                Timber.i("Bookings resource is LOADING")
            }
            "SUCCESS" -> {
                Timber.i("Bookings resource is SUCCESS")
                setHasBookings(true, bookings)
            }
            else -> {
                setHasBookings(false, bookings, isThrottlingError)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setUpBookingsList(isUpcoming: Boolean) {
        // If any step fails, the steps after it are skipped and the exception is only logged.
        this.runCatching {
            viewModel.observe(viewLifecycleOwner,
                onState = ::renderState,
                onSideEffect = ::handleSideEffect)
            this.isUpcoming = isUpcoming
            if (isUpcoming) {
                // Only the list matching isUpcoming is observed, so each instance of this fragment
                // reacts to one booking list.
                viewModel.upcomingBookings.observe(viewLifecycleOwner, Observer(::handleBookingsResult))
            } else {
                viewModel.pastBookings.observe(viewLifecycleOwner, Observer(::handleBookingsResult))
            }

            bookingsListAdapter = BookingsListAdapter(context = requireContext(),
                isUpcoming = isUpcoming,
                onSelectedClick = { booking ->
                    viewModel.onBookingSelected(booking)
                },
                onTagTap = { booking ->
                    viewModel.onBookingTagTapped(booking)
                })
            bookingsList.adapter = bookingsListAdapter

            bookingsList.isFastScrollEnabled = true
            // The watcher is built first because the listener forwards gestures to it. The
            // listener is attached to both the list and its layout, so a pull also works while the
            // list is hidden.
            pullDownEventWatcher = PullDownEventWatcher().also {
                pullDownListener = PullDownListener(hasActionBar = true,
                    listener = it)
            }
            bookingsList.setOnTouchListener(pullDownListener)
            bookingsLayout.setOnTouchListener(pullDownListener)

            manageMyBookingAction.setOnClickListener {
                openManageBooking()
            }

            viewModel.onBookingsListReady()
            // The pull-down callback is set only after the view model has been told the list is
            // ready.
            pullDownEventWatcher.setOnPullDownListener { refreshBookings() }

            openHelpPage()
        }.onFailure {
            exceptionLogger.log(throwable = it)
        }
    }

    private fun openManageBooking() {
        if (context != null) {
            val intent = Intent(context,
                MobileWebActivity::class.java)
            intent.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key,
                MobileWebEnum.MANAGE_MY_BOOKING.id)
            manageBookingLauncher.launch(intent)
            viewModel.onManageBookingOpened()
        }
    }

    private fun loadBookings() {
        this.runCatching {
            // The return exits loadBookings itself, because runCatching is inline. With no host
            // activity to hand the bookings on to, nothing is fetched.
            if (toolbarController == null) {
                hideProgress()
                return
            }

            val serviceEnum: ServerServiceEnum
            // The same check runs again below, so the progress message and the fetch path always
            // match.
            if (CheckInHelper.canUseAccountFeatureW()) {
                serviceEnum = ServerServiceEnum.GET_NEXTX_BOOKINGS
            } else {
                serviceEnum = ServerServiceEnum.GET_BOOKING
            }

            setProgressMessage(ProgressMessages.forService(serviceEnum))
            if (CheckInHelper.canUseAccountFeatureW()) {
                viewModel.fetchBookings(toolbarController!!)
            } else {
                refreshSinglePNRBookingData()
            }

        }.onFailure {
            exceptionLogger.log(throwable = it)
        }
    }

    private fun refreshBookings() {
        runCatching {

            // Returns from refreshBookings, since runCatching is inline, so a refresh is ignored
            // while one is already in progress.
            if (isProgressShowing()) {
                return
            }

            if (!connectivityRepository.isConnected()) {
                // When offline, no progress is shown and nothing is loaded. Only the dialog
                // appears.
                NoInternetDlDialog.newInstance(requireActivity()).showDialog(parentFragmentManager)
            } else {
                showProgress() // bookings loading dialog
                loadBookings()
            }
        }.onFailure {
            exceptionLogger.log(throwable = it)
        }
    }

    /**
     * Progress follows the view model's refreshing flag in both directions.
     */
    private fun renderState(state: BookingsViewModel.State) {
        if (state.refreshing) {
            showProgress()
        } else {
            hideProgress()
        }
    }

    fun setHasBookings(shouldShowBookings: Boolean, bookings: List<BookingRecord>, isThrottlingError: Boolean = false) {
        runCatching {
            hideProgress()
            // Tells the pull-down listener whether the list is empty, for example so it can handle
            // gestures differently on the empty state.
            pullDownListener.setEmptyState(!shouldShowBookings)
            bookingsList.visibility = if (shouldShowBookings) View.VISIBLE else View.GONE
            noBookingsMessage.visibility = if (shouldShowBookings) View.GONE else View.VISIBLE
            // Visible only in one case: no bookings, a throttling error and the upcoming list.
            // Example: upcoming, empty and throttled gives VISIBLE, while past, empty and
            // throttled gives GONE.
            manageMyBookingAction.visibility =
                if (shouldShowBookings || !isThrottlingError || !isUpcoming) View.GONE else View.VISIBLE

            if (shouldShowBookings) {
                // The adapter contents are replaced completely rather than merged, so repeated
                // results never duplicate rows.
                bookingsListAdapter.clear()
                bookingsListAdapter.addAll(bookings)
                bookingsListAdapter.notifyDataSetChanged()
            } else {
                if (isUpcoming) {
                    noBookingsMessage.setText(
                        if (isThrottlingError) R.string.mbk_no_upcoming_bookings_throttling else
                            R.string.mbk_no_upcoming_bookings)
                } else {
                    noBookingsMessage.setText(R.string.mbk_no_past_bookings)
                }
            }
        }.onFailure {
            exceptionLogger.log(throwable = it)
        }
    }

    /**
     * Keeps the progress indicator from staying on screen after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideProgress()
    }

    private fun showErrorDialog(msg: String) {
        val dialog = DlAlertDialog.newWithMessage(msg)
        dialog.showSafely(parentFragmentManager, TAG)
        // Progress is hidden after the dialog is requested, so the dialog replaces the loading
        // state.
        hideProgress()
    }

    private fun handleSideEffect(event: BookingsViewModel.SideEffect) {
        when (event) {
            is BookingsViewModel.SideEffect.BookingDetailsError -> showErrorDialog(event.message)
        }
    }

    private fun refreshSinglePNRBookingData(){
        // The block waits until the lifecycle reaches STARTED before it dispatches.
        lifecycleScope.launchWhenStarted {
            //since there is only one booking check if new info is available for it
            runCatching {
                // If toolbarController is null here, the !! throws, and runCatching catches the
                // error and logs it.
                refreshSinglePNRBooking.dispatch(toolbarController!!)
            }.onFailure {
                exceptionLogger.log(throwable = it)
            }
        }
    }

    /**
     * activity may be null at this point and is passed on unchanged.
     */
    private fun openHelpPage() {
        HelpPageUtils.open(activity,
            HelpPageConfig.getInstance().currentPage())
    }
}
