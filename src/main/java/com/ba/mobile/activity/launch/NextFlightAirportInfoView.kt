/*
 * Displays the destination city, departure airport, flight number and departure time from
 * NextFlightAirportInfoViewModel states, or hides itself on Hidden. It observes only states, with
 * no side-effect callback, and registers again each time it is attached to a window.
 */
package com.ba.mobile.activity.launch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import unnamed.NextFlightAirportInfoBinding
import unnamed.NextFlightAirportInfoViewModel
import unnamed.observe

class NextFlightAirportInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    val binding = NextFlightAirportInfoBinding.inflate(LayoutInflater.from(context), this)
    private lateinit var viewModel: NextFlightAirportInfoViewModel

    fun renderState(state: NextFlightAirportInfoViewModel.State) {
        when (state) {
            is NextFlightAirportInfoViewModel.State.Visible -> showAirportInfo(state)
            NextFlightAirportInfoViewModel.State.Hidden -> visibility = GONE
        }
    }

    fun showAirportInfo(state: NextFlightAirportInfoViewModel.State.Visible) {
        binding.toCity.text = state.toCity
        // fromAirport fills the view bound as fromAirportTerminal; the state field and the binding
        // name differ.
        binding.fromAirportTerminal.text = state.fromAirport
        binding.flightNumber.text = state.flightNumber
        // departureDateTime is shown exactly as the state provides it; no formatting happens here.
        binding.departureDate.text = state.departureDateTime
        // Visibility changes after all four texts are set, so the view appears only with the new
        // values.
        visibility = VISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeViewModel()
    }

    private fun observeViewModel() {
        val viewModelStoreOwner = this.findViewTreeViewModelStoreOwner()
        val lifecycleOwner = this.findViewTreeLifecycleOwner()

        // If either owner is missing, nothing is observed and viewModel stays uninitialised until
        // a later attach finds both owners.
        if (lifecycleOwner == null || viewModelStoreOwner == null) {
            return
        }

        // ViewModelProvider hands back the instance the store already holds, so states survive
        // detaching and re-attaching under the same owner.
        viewModel =
            ViewModelProvider(viewModelStoreOwner).get(NextFlightAirportInfoViewModel::class.java)

        viewModel.observe(
            lifecycleOwner,
            onState = ::renderState
        )
    }
}
