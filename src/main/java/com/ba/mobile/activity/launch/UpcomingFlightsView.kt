/*
 * Shows the upcoming-flights section, driven by `UpcomingFlightViewModel`. Once attached to a
 * window, it finds the view-tree store owner and lifecycle owner, gets the view model and observes
 * its states and side effects. States pick one of three results: a flight list, an empty-state
 * label, or hiding the whole view. Side effects start `FlightHubActivity` with the flight id and
 * booking reference, or start `MyBookingsActivity`. The "view all bookings" button does not
 * navigate by itself: its click goes to the view model, which answers with a side effect.
 */
package com.ba.mobile.activity.launch

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.ba.mobile.activity.bookings.FlightHubActivity
import com.ba.mobile.activity.bookings.MyBookingsActivity
import com.ba.mobile.enums.IntentExtraEnum
import unnamed.MultiTypeListAdapter
import unnamed.UpcomingFlightViewModel
import unnamed.UpcomingFlightsViewBase
import unnamed.UpcomingFlightsViewBinding
import unnamed.observe

@StabilityInferred(parameters = 0)
class UpcomingFlightsView : UpcomingFlightsViewBase {
    /**
     * Set only in `bindViewModel`, and only when both owners are found. The click listeners that
     * read it are installed by render calls, which come from that same observation.
     */
    private lateinit var viewModel: UpcomingFlightViewModel
    /**
     * One adapter is kept for the life of the view and reused by every `Visible` render.
     */
    private val adapter = MultiTypeListAdapter(arrayOf(UpcomingFlightViewHolder.Companion.delegate))
    /**
     * Inflated with this view as parent during construction, so the child views exist before any
     * state arrives.
     */
    val binding: UpcomingFlightsViewBinding = UpcomingFlightsViewBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binding waits until attach because the view-tree owners are looked up through ancestors,
        // which only exist once the view is in a window.
        bindViewModel()
    }

    private fun bindViewModel() {
        val owner = findViewTreeViewModelStoreOwner()
        val lifecycleOwner = findViewTreeLifecycleOwner()

        // If either owner is missing, nothing is observed, `viewModel` stays unset and the view
        // keeps its inflated look.
        if (lifecycleOwner != null && owner != null) {
            // The provider returns the instance held by this owner's store, so other users of the
            // same owner share the same state.
            viewModel = ViewModelProvider(owner)[UpcomingFlightViewModel::class.java]
            viewModel.observe(
                lifecycleOwner = lifecycleOwner,
                onState = ::renderState,
                onSideEffect = ::handleSideEffect
            )
        }
    }

    private fun handleSideEffect(sideEffect: UpcomingFlightViewModel.SideEffect) {
        when (sideEffect) {

            is UpcomingFlightViewModel.SideEffect.NavigateToFlightHub -> {
                navigateToFlightHub(sideEffect)
            }

            UpcomingFlightViewModel.SideEffect.NavigateToMyBookings -> {
                navigateToMyBookings()
            }
        }
    }

    private fun navigateToFlightHub(sideEffect: UpcomingFlightViewModel.SideEffect.NavigateToFlightHub) {
        val intent =
            Intent(context, FlightHubActivity::class.java).apply {
                // Both values travel as extras under the enum keys.
                putExtra(IntentExtraEnum.FLIGHT_ID.key, sideEffect.flightId)
                putExtra(IntentExtraEnum.BOOKING_REFERENCE.key, sideEffect.bookingReference)
            }
        context.startActivity(intent)
    }

    private fun navigateToMyBookings() {
        val intent = Intent(context, MyBookingsActivity::class.java)
        context.startActivity(intent)
    }

    private fun renderState(state: UpcomingFlightViewModel.State) {
        when (state) {
            is UpcomingFlightViewModel.State.Visible -> {
                renderFlights(state)
            }

            is UpcomingFlightViewModel.State.VisibleButNoUpcomingFlights -> {
                renderEmptyState(state)
            }

            UpcomingFlightViewModel.State.NotVisible -> {
                // Only the whole view is hidden here; child visibilities stay as they were until
                // the next visible state resets them.
                visibility = GONE
            }
        }
    }

    private fun renderEmptyState(state: UpcomingFlightViewModel.State.VisibleButNoUpcomingFlights) {
        with(binding) {
            // Both render paths set the list and the label visibility, so switching between them
            // leaves no stale child showing.
            upcomingFlightList.visibility = GONE
            noUpcomingFlightsLabel.visibility = VISIBLE
            viewAllBookings.text = state.title
            viewAllBookings.setOnClickListener {
                viewModel.onViewAllBookingsClicked()
            }
            // The view itself is shown last, which undoes an earlier `NotVisible`.
            this@UpcomingFlightsView.visibility = VISIBLE
        }
    }

    private fun renderFlights(state: UpcomingFlightViewModel.State.Visible) {
        with(binding) {
            viewAllBookings.text = state.title
            viewAllBookings.setOnClickListener {
                viewModel.onViewAllBookingsClicked()
            }
            noUpcomingFlightsLabel.visibility = GONE
            upcomingFlightList.visibility = VISIBLE
            upcomingFlightList.adapter = adapter
            // Each flight is wrapped in an `Item` so the holder's delegate claims it.
            adapter.submitList(state.upcomingFlights.map { UpcomingFlightViewHolder.Item(it) })
            // As with the empty state, this reverses a previous `NotVisible` hide.
            this@UpcomingFlightsView.visibility = VISIBLE
        }
    }
}
