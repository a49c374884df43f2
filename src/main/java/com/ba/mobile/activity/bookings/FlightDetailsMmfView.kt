/*
 * Shows one flight's cabin, carrier, departure and arrival details and their live status as a
 * custom view driven by a FlightDetailsViewModel. When the view attaches to a window,
 * bindViewModel finds the view-tree owners, gets the view model from the store owner and registers
 * renderState as its state callback. renderState either hides the whole view or hands the visible
 * state to renderVisible. renderVisible copies each field into the inflated binding and sets the
 * visibility of each row. refreshData forwards to the view model, so bindViewModel must have run
 * first.
 */
package com.ba.mobile.activity.bookings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

import unnamed.BaseMmfView
import unnamed.ColorIds
import unnamed.FlightDetailsMmfBinding
import unnamed.FlightDetailsViewModel
import unnamed.observe

@StabilityInferred(parameters = 0)
class FlightDetailsMmfView @JvmOverloads constructor( context: Context, attributeSet: AttributeSet?) : BaseMmfView(context, attributeSet) {

    /**
     * Inflated once at construction, so every child view exists before any state arrives and
     * renderVisible can write into them directly.
     */
    val binding = FlightDetailsMmfBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Assigned only in bindViewModel, and only when both view-tree owners are found; reading it
     * before that throws, which includes a refreshData call before attach.
     */
    private lateinit var viewModel: FlightDetailsViewModel

    @ColorInt
    fun getStatusColor(status: FlightDetailsViewModel.DisruptionStatus): Int {
        // Maps each disruption status to a color resource, e.g. Delayed resolves to
        // ColorIds.rst_delayed. The when is an exhaustive expression, so a new status value will
        // not compile until it is mapped here.
        val id = when (status) {
            FlightDetailsViewModel.DisruptionStatus.OnTime -> ColorIds.rst_ontime
            FlightDetailsViewModel.DisruptionStatus.Delayed -> ColorIds.rst_delayed
            FlightDetailsViewModel.DisruptionStatus.Canceled -> ColorIds.rst_cancelled
        }
        // Resolved with no theme, so the color comes straight from the resources.
        return resources.getColor(id, null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindViewModel()
    }

    fun refreshData() = viewModel.refreshData()

    fun renderState(state: FlightDetailsViewModel.State) {
        when (state) {
            is FlightDetailsViewModel.State.VisibleState -> renderVisible(state)
            // Only visibility changes here; the bound texts stay as they were and reappear once a
            // VisibleState is rendered.
            FlightDetailsViewModel.State.EmptyState -> this.visibility = GONE
        }
    }

    fun renderVisible(state: FlightDetailsViewModel.State.VisibleState) {

        binding.cabinName.setNullableText(state.cabinName)
        binding.carrierInfo.text = state.carrierInfo

        binding.viaCityCode.setNullableText(state.viaCityCode)
        binding.departureCityName.text = state.departureCityName
        binding.departureAirport.text = state.departureAirport
        binding.departureScheduledDate.text = state.departureScheduledDate
        binding.departureTerminal.setNullableText(state.departureTerminal)
        binding.departureScheduledTime.text = state.departureScheduledTime

        binding.arrivalCityName.text = state.arrivalCityName
        binding.arrivalAirport.text = state.arrivalAirport
        binding.arrivalScheduledDate.text = state.arrivalScheduledDate
        binding.arrivalTerminal.setNullableText(state.arrivalTerminal)
        binding.arrivalScheduledTime.text = state.arrivalScheduledTime

        // A null status hides the whole status row and leaves its child views untouched. Otherwise
        // the text, color and estimate are filled before the row is shown; e.g. a Delayed status
        // gets its text and the delayed color.
        binding.arrivalStatusLL.visibility = if(state.arrivalStatus == null) {
            GONE
        } else {
            binding.arrivalStatus.text = state.arrivalStatus.statusText
            binding.arrivalStatus.setTextColor(getStatusColor(state.arrivalStatus.disruptionStatus))
            binding.arrivalTimeEstimated.setNullableText(state.arrivalStatus.actualOrEstimateTimeText)

            VISIBLE
        }

        // Same rule as the arrival row, applied to the departure status.
        binding.departureStatusLL.visibility = if(state.departureStatus == null) {
            GONE
        } else {
            binding.departureStatus.text = state.departureStatus.statusText
            binding.departureStatus.setTextColor(getStatusColor(state.departureStatus.disruptionStatus))
            binding.departureTimeEstimated.setNullableText(state.departureStatus.actualOrEstimateTimeText)

            VISIBLE
        }

        // Set last, so a view hidden by an earlier EmptyState becomes visible again.
        visibility = VISIBLE
    }

    // Hides the view when there is no text to show
    fun TextView.setNullableText(nullableText: String?) {
        // Only null hides the view. The text is still assigned, so a hidden view also drops its
        // old text.
        visibility = if (nullableText == null) GONE else VISIBLE
        text = nullableText
    }

    private fun bindViewModel() {
        val viewModelStoreOwner = findViewTreeViewModelStoreOwner()
        val lifecycleOwner = findViewTreeLifecycleOwner()

        // Without either owner the view model is not bound and no state is ever rendered;
        // onAttachedToWindow repeats this lookup on every attach.
        if (lifecycleOwner != null && viewModelStoreOwner != null) {
            // ViewModelProvider returns the same instance for the same store owner, so the view
            // model outlives this view being recreated.
            viewModel = ViewModelProvider(viewModelStoreOwner)[FlightDetailsViewModel::class.java]
            viewModel.observe(lifecycleOwner, onState = ::renderState)
        }
    }
}
