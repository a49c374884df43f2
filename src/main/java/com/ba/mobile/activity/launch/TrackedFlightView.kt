/*
 * Shows one tracked flight. After attachment the view gets a shared TrackedFlightViewModel, fills
 * its text fields from a Visible state and hides itself on Idle. It opens the tracked-flights list
 * when the model emits ViewAllTrackedFlights. The details button only notifies the model; the
 * screen is opened in handleSideEffect once that side effect arrives.
 */
package com.ba.mobile.activity.launch

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.ba.mobile.activity.rtad.RtadListActivity
import com.ba.mobile.enums.IntentExtraEnum
import unnamed.CityCode
import unnamed.RefreshJob
import unnamed.StringResourceIds
import unnamed.TrackedFlightBinding
import unnamed.TrackedFlightViewModel
import unnamed.observe

class TrackedFlightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(
    context,
    attrs,
) {
    private lateinit var viewModel: TrackedFlightViewModel

    val binding: TrackedFlightBinding = TrackedFlightBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Same precondition as the other attach-driven views: viewModel is lateinit and is set only
     * when both view-tree owners are found.
     */
    fun getStateFlow(): RefreshJob? {
        return viewModel.refreshData()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeViewModel()
    }

    private fun observeViewModel() {
        val viewModelStoreOwner = findViewTreeViewModelStoreOwner() ?: return
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        viewModel = ViewModelProvider(viewModelStoreOwner).get(TrackedFlightViewModel::class.java)
        // Unlike the background view, both state and side-effect callbacks are registered here.
        viewModel.observe(lifecycleOwner, onState = ::renderState, onSideEffect = ::handleSideEffect)
    }

    private fun handleSideEffect(sideEffect: TrackedFlightViewModel.SideEffect) {
        when (sideEffect) {
            TrackedFlightViewModel.SideEffect.ViewAllTrackedFlights -> {
                val intent = Intent(context, RtadListActivity::class.java)
                intent.putExtra(IntentExtraEnum.TRACKED_FLIGHTS.key, true)
                context.startActivity(intent)
            }
        }
    }

    private fun renderState(state: TrackedFlightViewModel.State) {
        when (state) {
            is TrackedFlightViewModel.State.Visible -> {
                renderFlightDetails(state)
            }
            TrackedFlightViewModel.State.Idle -> {
                // GONE collapses the view; a later Visible state makes it visible again in
                // renderFlightDetails.
                visibility = GONE
            }
        }
    }

    /**
     * Inside with(binding) the text fields resolve on the binding, while visibility, which the
     * binding lacks, resolves to this view.
     */
    @Suppress("UseExpressionBody")
    private fun renderFlightDetails(state: TrackedFlightViewModel.State.Visible) = with(binding) {
        val trackedFlight = state.trackedFlight
        arrivalCityTxt.text = trackedFlight.arrivalCity
        departureCityTxt.text = trackedFlight.departureCity
        arrivalAirportTxt.text = trackedFlight.arrivalAirport
        departureAirportTxt.text = trackedFlight.departureAirport
        flightNumberTxt.text = trackedFlight.displayFlightNumber
        departureDateTxt.text = trackedFlight.departureDate
        departureTimeTxt.text = trackedFlight.departureTimeAndStatus
        arrivalDateTxt.text = trackedFlight.arrivalDate
        arrivalTimeTxt.text = trackedFlight.arrivalTimeAndStatus
        // via is optional. Null leaves the text null; otherwise the value goes through CityCode.of
        // and its code is formatted into the via string resource.
        viaTxt.text = trackedFlight.via?.let { context.getString(StringResourceIds.via_with_param, CityCode.of(it).code) }
        // The click only calls the model; no activity is started here.
        flightDetailsBtn.setOnClickListener { viewModel.onViewAllTrackedFlightsClicked() }
        // Set last, after every field has been filled, so the view never shows with a partial set
        // of fields from this state.
        visibility = VISIBLE
    }
}
