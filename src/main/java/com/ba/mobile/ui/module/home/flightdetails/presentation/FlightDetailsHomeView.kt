/*
 * Shows the departure times and status of a flight from view model state, and collapses the view
 * when the state is NotVisible. On window attach it gets FlightDetailsHomeViewModel from the
 * view-tree store owner and observes only state, with no side effects. Outside callers can ask for
 * new data through refresh, which does nothing until the view model is bound.
 */
package com.ba.mobile.ui.module.home.flightdetails.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import unnamed.FlightDetailsHomeViewModel
import unnamed.FlightDetailsBinding
import unnamed.observe

@StabilityInferred(parameters = 0)
class FlightDetailsHomeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: FlightDetailsBinding = FlightDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set only by attachViewModel, and only when both owners exist.
     */
    lateinit var viewModel: FlightDetailsHomeViewModel

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachViewModel()
    }

    /** Looks the next flight up again, once the view model is bound. */
    fun refresh() {
        // The isInitialized guard means refresh is a no-op rather than an error before attach, or
        // when no owners were found.
        if (::viewModel.isInitialized) {
            viewModel.refresh()
        }
    }

    /**
     * Public and repeatable; each call subscribes renderState again.
     */
    fun attachViewModel() {
        val viewModelStoreOwner = findViewTreeViewModelStoreOwner()
        val lifecycleOwner = findViewTreeLifecycleOwner()
        if (lifecycleOwner != null && viewModelStoreOwner != null) {
            viewModel = ViewModelProvider(viewModelStoreOwner)[FlightDetailsHomeViewModel::class.java]
            viewModel.observe(lifecycleOwner = lifecycleOwner, onState = ::renderState)
        }
    }

    fun renderState(state: FlightDetailsHomeViewModel.State) {
        when (state) {
            is FlightDetailsHomeViewModel.State.Visible -> showFlightDetails(state)
            is FlightDetailsHomeViewModel.State.NotVisible -> visibility = GONE
        }
    }

    fun showFlightDetails(state: FlightDetailsHomeViewModel.State.Visible) {
        // Set first, so a view hidden by an earlier NotVisible state shows again.
        visibility = VISIBLE
        // The strings are shown exactly as given; any formatting is already in the state.
        binding.actualOrEstimatedDepartureTimeText.text = state.actualOrEstimatedDepartureTime
        binding.scheduledDepartureTimeText.text = state.scheduledDepartureTime
        binding.actualOrEstimatedDepartureLabelText.text = state.actualOrEstimatedDepartureLabel
        binding.flightStatusText.text = state.flightStatus
    }
}
