/*
 * Lists a booking's other flights, driven by an OtherFlightsViewModel that is fetched from the
 * view tree on attach. Visible state fills the list and shows the view, and Hidden collapses it.
 * Side effects from the same view model open FlightHubActivity for a chosen flight. refresh only
 * forwards to the view model, so it depends on the view having been attached and bound.
 */
package com.ba.mobile.ui.module.mmf

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.ba.mobile.activity.bookings.FlightHubActivity
import com.ba.mobile.enums.IntentExtraEnum
import unnamed.BaseOtherFlightsView
import unnamed.MultiTypeListAdapter
import unnamed.OtherFlightsMmfBinding
import unnamed.OtherFlightsViewHolder
import unnamed.OtherFlightsViewModel
import unnamed.observe

class OtherFlightsMmfView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    BaseOtherFlightsView(context, attrs) {
    val binding =
        OtherFlightsMmfBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var viewModel: OtherFlightsViewModel
    /**
     * One adapter lives as long as the view, and its single delegate renders
     * OtherFlightsViewHolder items.
     */
    private val adapter = MultiTypeListAdapter(arrayOf(OtherFlightsViewHolder.getDelegate()))

    private fun bindViewModel() {
        val viewModelStoreOwner = findViewTreeViewModelStoreOwner()
        val lifecycleOwner = findViewTreeLifecycleOwner()
        if (lifecycleOwner != null && viewModelStoreOwner != null) {
            viewModel = ViewModelProvider(viewModelStoreOwner)[OtherFlightsViewModel::class.java]
            // Both state and side-effect callbacks are registered, so navigation requests reach
            // handleSideEffect as well as rendering.
            viewModel.observe(lifecycleOwner, onState = ::renderState, onSideEffect = ::handleSideEffect)
        }
    }

    override fun refresh() {
        viewModel.refreshData()
    }

    fun renderState(state: OtherFlightsViewModel.State) {
        when (state) {
            is OtherFlightsViewModel.State.Visible -> renderLoaded(state)
            OtherFlightsViewModel.State.Hidden -> visibility = View.GONE
        }
    }

    fun renderLoaded(state: OtherFlightsViewModel.State.Visible) {
        // The adapter is attached on every Visible render, so the list is wired even on the first
        // state. Each flight becomes one Item, so three flights give three rows.
        binding.otherFlightsList.adapter = adapter
        adapter.submitList(state.otherFlights.map { OtherFlightsViewHolder.Item(it) })
        visibility = View.VISIBLE
    }

    fun handleSideEffect(sideEffect: OtherFlightsViewModel.SideEffect) {
        when (sideEffect) {
            is OtherFlightsViewModel.SideEffect.NavigateToFlightHub -> openFlightHub(
                sideEffect.flightId,
                sideEffect.bookingReference
            )
        }
    }

    /**
     * The flight id and booking reference are passed to FlightHubActivity as extras under the
     * IntentExtraEnum keys.
     */
    private fun openFlightHub(flightId: String, bookingReference: String) {
        val intent = Intent(context, FlightHubActivity::class.java).apply {
            putExtra(IntentExtraEnum.FLIGHT_ID.key, flightId)
            putExtra(IntentExtraEnum.BOOKING_REFERENCE.key, bookingReference)
        }
        context?.startActivity(intent)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindViewModel()
    }
}
