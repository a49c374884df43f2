/*
 * Shows a tappable view-and-manage entry whose visibility follows ManageDetailsViewModel states,
 * and opens FlightHubActivity when the view model emits a FlightHubNavigation side effect. A tap
 * runs the Visible state's onClick through a DebouncedClickListener, while navigation arrives
 * separately as a side effect carrying the flight id and booking reference. On each window attach
 * the view re-fetches the view model from the tree's store owner and registers renderState and
 * handleSideEffect.
 */
package com.ba.mobile.activity.launch

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.ba.mobile.activity.bookings.FlightHubActivity
import com.ba.mobile.enums.IntentExtraEnum
import unnamed.DebouncedClickListener
import unnamed.ManageDetailsViewModel
import unnamed.ViewAndManageFlightDetailsBinding
import unnamed.observe

class ManageDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    val binding = ViewAndManageFlightDetailsBinding.inflate(LayoutInflater.from(context), this)
    private lateinit var viewModel: ManageDetailsViewModel

    fun renderState(state: ManageDetailsViewModel.State) {
        when (state) {
            is ManageDetailsViewModel.State.Visible -> {
                visibility = VISIBLE
                // Each Visible state installs a fresh listener that replaces the old one, so taps
                // always use the latest state's onClick.
                setUpOnClick(state)
            }

            ManageDetailsViewModel.State.Hidden -> {
                // The last listener stays attached, but a GONE view receives no touches.
                visibility = GONE
            }
        }
    }

    private fun setUpOnClick(state: ManageDetailsViewModel.State.Visible) {
        // The listener is set on this whole view rather than a child, so a tap anywhere inside it
        // counts.
        setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                state.onClick.invoke()
            }
        })
    }

    fun handleSideEffect(sideEffect: ManageDetailsViewModel.SideEffect) {
        when (sideEffect) {
            is ManageDetailsViewModel.SideEffect.FlightHubNavigation -> openFlightHub(sideEffect)
        }
    }

    fun openFlightHub(sideEffect: ManageDetailsViewModel.SideEffect.FlightHubNavigation) {
        val intent = Intent(context, FlightHubActivity::class.java).apply {
            // Both values go in as extras under IntentExtraEnum keys, so FlightHubActivity has to
            // read them with the same keys.
            putExtra(IntentExtraEnum.FLIGHT_ID.key, sideEffect.flightId)
            putExtra(IntentExtraEnum.BOOKING_REFERENCE.key, sideEffect.bookingReference)
        }
        context.startActivity(intent)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeViewModel()
    }

    private fun observeViewModel() {
        val viewModelStoreOwner = this.findViewTreeViewModelStoreOwner()
        val lifecycleOwner = this.findViewTreeLifecycleOwner()

        // Without both owners nothing is observed and no listener is ever installed, so the view
        // keeps its inflated state.
        if (lifecycleOwner == null || viewModelStoreOwner == null) {
            return
        }

        // The same owner returns the same view model instance, so re-attaching does not reset its
        // state.
        viewModel =
            ViewModelProvider(viewModelStoreOwner).get(ManageDetailsViewModel::class.java)

        viewModel.observe(
            lifecycleOwner,
            onState = ::renderState,
            onSideEffect = ::handleSideEffect
        )
    }
}
