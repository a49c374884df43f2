/*
 * Shows a member's upcoming bookings from the states and side effects of
 * MyUpcomingFlightsViewModel. Each State becomes view visibility plus a flat list for one
 * multi-type adapter. Each SideEffect becomes a screen launch, an alert dialog or a share chooser.
 * Click callbacks arrive inside the view model's records, so the fragment only wires them to views
 * and never decides what a click does. The result launcher is assigned in onViewCreated and must
 * exist before openManageBooking runs; when that web screen returns, the view model is told
 * through the host activity.
 */
package com.ba.mobile.activity.bookings.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.ba.mobile.activity.bookings.FlightHubActivity
import com.ba.mobile.activity.web.ui.MobileWebActivity
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import com.ba.mobile.enums.IntentExtraEnum
import com.ba.mobile.ui.dlcomponents.showAlertDialogWithText
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AppSection
import unnamed.BookingLinkParams
import unnamed.BookingShareIntentBuilder
import unnamed.BookingsHeaderViewHolder
import unnamed.DeepLinkRouter
import unnamed.FlightSegmentViewHolder
import com.ba.mobile.helpers.FragmentViewBindingDelegate
import unnamed.LayoutIds
import unnamed.MedalliaScreenTracker
import unnamed.MultiTypeListAdapter
import unnamed.MyBookingsUpcomingFragBinding
import unnamed.MyUpcomingFlightsViewModel
import unnamed.MyUpcomingFlightsViewModel.SideEffect
import unnamed.MyUpcomingFlightsViewModel.State
import unnamed.ActionDestination
import unnamed.Screen
import unnamed.StringIds
import unnamed.UpcomingBookingRecord
import unnamed.UpcomingFooterViewHolder
import unnamed.UpdateHook
import unnamed.WebPageType
import unnamed.findActivityOrThrow
import unnamed.observe

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class MyUpcomingBookingsFragment : Hilt_MyUpcomingBookingsFragment(LayoutIds.my_bookings_upcoming_frag) {
    // region Injection and View Binding

    // The binding's inflate method is looked up by name and invoked reflectively
    private val binding: MyBookingsUpcomingFragBinding by FragmentViewBindingDelegate(this) { inflater ->
        MyBookingsUpcomingFragBinding::class.java
            .getMethod("c", LayoutInflater::class.java)
            .invoke(null, inflater) as MyBookingsUpcomingFragBinding
    }

    /**
     * Obtained with viewModels(), so it is scoped to this fragment rather than shared with the
     * host activity.
     */
    private val viewModel: MyUpcomingFlightsViewModel by viewModels()

    // endregion

    // region Fields

    private val concatAdapter = MultiTypeListAdapter(
        arrayOf(
            FlightSegmentViewHolder.FlightSegmentItem.delegate(),
            BookingsHeaderViewHolder.delegate(),
            UpcomingFooterViewHolder.factory(),
        ),
    )

    /**
     * Assigned only in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var webManageMyBookingActivityResult: ActivityResultLauncher<Intent>

    // endregion

    // region Lifecycle Methods

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ConstraintLayout = binding.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // viewLifecycleOwner is passed rather than the fragment, tying these callbacks to the same
        // view that binding inflates and renderState writes to.
        viewModel.observe(
            lifecycleOwner = viewLifecycleOwner,
            onState = ::renderState,
            onSideEffect = ::handleSideEffect,
        )
        // The callback ignores the result code and data, so any return from the launched screen,
        // including a cancel, calls onRedirectToWebResult. The cast fails if the host activity
        // does not implement UpdateHook.UiDecoupler.
        webManageMyBookingActivityResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { viewModel.onRedirectToWebResult(activity as UpdateHook.UiDecoupler) }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so the tracked screen is set again after returning from FlightHub
        // or a web page, as "<appSection>: <screenState>".
        MedalliaScreenTracker.setScreenParameters(AppSection.MY_BOOKINGS.appSection + ": " + Screen.UPCOMING.screenState)
    }

    // endregion

    // region Mapping & Rendering

    private fun mapToListItems(records: List<UpcomingBookingRecord>): List<BaseListItem> =
        records.flatMap { record ->
            buildList<BaseListItem> {
                /**
                 * Each record becomes a header, then its segments, then a footer. For example,
                 * records with 2 and 1 segments give header, seg, seg, footer, header, seg,
                 * footer, which is 7 items. A header is marked disrupted whenever
                 * disruptionMessage is non-null.
                 */
                add(
                    BookingsHeaderViewHolder.Item(
                        bookingReferenceText = record.bookingReferenceText,
                        isDisrupted = record.disruptionMessage != null,
                    ),
                )
                /**
                 * Segments keep the record's order, and each row keeps its own click callback. A
                 * record with no segments yields a header directly followed by its footer.
                 */
                addAll(
                    record.flightSegments.map { flight ->
                        FlightSegmentViewHolder.FlightSegmentItem(
                            flightDetails = flight,
                            onFlightSegmentClicked = flight.onFlightSegmentClicked,
                        )
                    },
                )
                /**
                 * The footer repeats the booking reference so its manage, share and calendar
                 * callbacks stay tied to the right booking.
                 */
                add(
                    UpcomingFooterViewHolder.Item(
                        bookingReferenceText = record.bookingReferenceText,
                        baClub = record.baClub,
                        onManageMyBookingClicked = record.onManageMyBookingClicked,
                        onShareFlightClicked = record.onShareFlightClicked,
                        onAddToCalendarClicked = record.onAddToCalendarClicked,
                    ),
                )
            }
        }

    private fun renderState(uiState: State): Unit =
        when (uiState) {
            // Only the views are hidden. The adapter keeps its last list, which shows again when a
            // later UpcomingFlights state makes the list visible.
            State.NoBookings -> {
                with(binding) {
                    recyclerView.isVisible = false
                    bookingDisruptionLayout.isVisible = false
                    redirectToWebButton.isVisible = false
                    noBookingsMessage.text = requireContext().getString(StringIds.mbk_no_upcoming_bookings)
                    noBookingsMessage.isVisible = true
                }
            }
            is State.UpcomingFlights -> {
                // This page-level banner follows showDisruption only, separately from the
                // per-booking isDisrupted flag set on each header.
                binding.bookingDisruptionLayout.isVisible = uiState.showDisruption
                // A signed-in member gets the button to manage bookings on the web above the
                // list, which is filled from uiState.flights.
                binding.noBookingsMessage.isVisible = false
                if (uiState.showRedirectToWeb) {
                    // The listener is replaced on each render so a click always calls the
                    // onRedirectToWebClicked of the latest state.
                    binding.redirectToWebButton.setOnClickListener { uiState.onRedirectToWebClicked() }
                    binding.redirectToWebButton.isVisible = true
                } else {
                    binding.redirectToWebButton.isVisible = false
                }
                with(binding.recyclerView) {
                    // The same adapter instance is reassigned on each render, so the items kept in
                    // it carry over between states.
                    adapter = concatAdapter
                    concatAdapter.submitList(mapToListItems(uiState.flights))
                    isVisible = true
                }
            }
        }

    // endregion

    // region Navigation and Side Effects

    private fun handleSideEffect(sideEffect: SideEffect): Unit =
        when (sideEffect) {
            is SideEffect.NavigateFlightHub -> openFlightHub(sideEffect.bookingReference, sideEffect.flightId)
            is SideEffect.NavigateManageBooking -> openWebBooking(sideEffect.bookingReference, sideEffect.webEncryptionCode)
            // This path goes through the result launcher so the return is reported back;
            // NavigateManageBooking uses a plain startActivity and gets no such callback.
            SideEffect.NavigateMobileWeb -> openManageBooking()
            is SideEffect.ShowErrorMessage -> showAlertDialogWithText(description = sideEffect.message)

            is SideEffect.ShowOutageMessage -> showAlertDialogWithText(
                heading = sideEffect.title,
                description = sideEffect.message,
            )

            is SideEffect.ShowShareFlightChooser -> shareFlight(
                BookingShareIntentBuilder.buildShareIntent(
                    context.findActivityOrThrow(Activity::class.java),
                    sideEffect.bookingReference,
                    sideEffect.flights,
                ),
            )
        }

    /**
     * FlightHubActivity receives the flight and the booking it belongs to as extras under the
     * IntentExtraEnum keys.
     */
    private fun openFlightHub(bookingReference: String, flightId: String) {
        Intent(requireActivity(), FlightHubActivity::class.java).apply {
            putExtra(IntentExtraEnum.FLIGHT_ID.key, flightId)
            putExtra(IntentExtraEnum.BOOKING_REFERENCE.key, bookingReference)
        }.also { startActivity(it) }
    }

    private fun openWebBooking(bookingReference: String, webEncryptionCode: String) {
        // The link is built from the booking reference and the encryption code supplied by the
        // side effect, then handed to DeepLinkRouter, which chooses the intent for a
        // ManageBookingDestination.
        val manageBookingLink =
            BookingLinkParams.buildMmbLink(bookingReference, false, webEncryptionCode)
        startActivity(
            DeepLinkRouter.getInstance().createIntent(
                ActionDestination.ManageBookingDestination(manageBookingLink), requireContext(),
            ),
        )
    }

    private fun openManageBooking() {
        // Uses the launcher registered in onViewCreated; the extra tells MobileWebActivity to open
        // its MANAGE_MY_BOOKING page.
        webManageMyBookingActivityResult.launch(
            Intent(
                context,
                MobileWebActivity::class.java,
            ).apply {
                putExtra(
                    IntentExtraEnum.MOBILE_WEB_ENUM_ID.key,
                    WebPageType.MANAGE_MY_BOOKING.id,
                )
            },
        )
    }

    // endregion

    private fun shareFlight(shareFlightIntent: Intent) {
        // If the fragment is detached, context is null and the share is dropped without an error.
        // The chooser is titled with mbk_share_flight.
        context?.startActivity(
            Intent.createChooser(shareFlightIntent, context?.getString(StringIds.mbk_share_flight)),
        )
    }
}
