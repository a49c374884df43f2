/*
 * Shows a user's past flight bookings, either as an empty-state message or as a list. Once the
 * view exists, the fragment observes the view model: each state shows one of the two views and
 * hides the other, and each side effect either opens the flight hub screen or shows an error
 * dialog. For the list, bookings are flattened into header, flight-segment and footer items, all
 * fed to one multi-type adapter.
 */
package com.ba.mobile.activity.bookings.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.ba.mobile.activity.bookings.FlightHubActivity
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import com.ba.mobile.enums.IntentExtraEnum
import com.ba.mobile.ui.dlcomponents.showAlertDialogWithText
import com.ba.mobile.flightbookings.mybookings.presentation.PastFlight as PastBooking
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AppSection
import unnamed.BookingsHeaderViewHolder
import unnamed.FlightSegmentViewHolder
import unnamed.FragmentViewBindingProperty
import unnamed.LayoutIds
import unnamed.MedalliaScreenTracker
import unnamed.MultiTypeListAdapter
import unnamed.MyBookingsPastFooterViewHolder
import unnamed.PastBookingsBinding
import com.ba.mobile.flightbookings.mybookings.presentation.MyPastBookingsViewModel as PastBookingsViewModel
import unnamed.Screen
import unnamed.observe

@AndroidEntryPoint
class MyPastBookingsFragment : Hilt_MyPastBookingsFragment(LayoutIds.my_bookings_past_frag) {

    private val viewModel: PastBookingsViewModel by viewModels()

    /**
     * onCreateView returns this binding's root, so the view tree comes from this inflation rather
     * than from the layout id passed to the constructor.
     */
    private val binding: PastBookingsBinding by FragmentViewBindingProperty(this) { inflater: LayoutInflater ->
        PastBookingsBinding.inflate(inflater)
    }

    /**
     * Created once per fragment instance, with one delegate for each item type that buildListItems
     * produces; it outlives view recreation, and renderState attaches it to the recycler again.
     */
    private val concatAdapter = MultiTypeListAdapter(arrayOf(
        FlightSegmentViewHolder.FlightSegmentItem.delegate(),
        BookingsHeaderViewHolder.delegate(),
        MyBookingsPastFooterViewHolder.factory
    ))

    override fun onResume() {
        super.onResume()
        // Sent on every resume, joining the section and screen names with a colon.
        MedalliaScreenTracker.setScreenParameters(AppSection.MY_BOOKINGS.appSection + ":" + Screen.PAST.screenState)
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner so that callbacks, which touch binding, stop once the view is
        // destroyed.
        viewModel.observe(viewLifecycleOwner, onState = ::renderState, onSideEffect = ::handleSideEffect)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout = binding.root

    fun renderState(state: PastBookingsViewModel.State) {
        when (state) {
            PastBookingsViewModel.State.NoBookings -> {
                with(binding) {
                    noBookingsMessage.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                }
            }

            is PastBookingsViewModel.State.PastFlights -> {
                with(binding) {
                    noBookingsMessage.visibility = View.GONE
                    with(recyclerView) {
                        // The adapter is attached only when there are flights to show, so the
                        // empty state never wires up the list.
                        adapter = concatAdapter
                        // For example, two bookings with two flights and one flight give 4 + 3 = 7
                        // items.
                        concatAdapter.submitList(buildListItems(state.pastFlights))
                        visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    // Each booking becomes a header, one item per flight and a footer.
    fun buildListItems(pastBookings: List<PastBooking>): MutableList<BaseListItem> {
        val items = mutableListOf<BaseListItem>()
        // Bookings keep their input order; an empty input gives an empty list, and a booking with
        // no flights still gets a header and a footer.
        pastBookings.forEach { booking ->
            items += buildList<BaseListItem> {
                // The header flag is false for every booking.
                add(
                    BookingsHeaderViewHolder.Item(booking.bookingReference, false)
                )
                addAll(booking.flightDetails.map { flight ->
                    FlightSegmentViewHolder.FlightSegmentItem(
                        flightDetails = flight,
                        onFlightSegmentClicked = flight.onFlightSegmentClicked
                    )
                })
                add(
                    MyBookingsPastFooterViewHolder.Item(
                        bookingReferenceText = booking.bookingReference,
                        baClub = booking.flightAction,
                    )
                )
            }
        }
        return items
    }

    fun handleSideEffect(sideEffect: PastBookingsViewModel.Effect) {
        when (sideEffect) {
            is PastBookingsViewModel.Effect.OpenFlightHub -> {
                // Both values come straight from the effect.
                openFlightHub(sideEffect.bookingReference, sideEffect.flightId)
            }

            is PastBookingsViewModel.Effect.ShowError -> {
                showAlertDialogWithText(
                    description = sideEffect.message,
                )
            }
        }
    }

    fun openFlightHub(bookingReference: String, flightId: String) {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        val intent = Intent(requireActivity(), FlightHubActivity::class.java).apply {
            // FlightHubActivity has to read these same enum keys to receive the flight id and
            // booking reference.
            putExtra(IntentExtraEnum.FLIGHT_ID.key, flightId)
            putExtra(IntentExtraEnum.BOOKING_REFERENCE.key, bookingReference)
        }
        startActivity(intent)
    }
}
