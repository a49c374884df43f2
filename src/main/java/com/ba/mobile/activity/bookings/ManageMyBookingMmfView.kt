/*
 * Shows a manage-my-booking entry as a clickable custom view driven by a ManageMyBookingViewModel.
 * On attach, it finds the view-tree owners, gets the view model from the store owner, and
 * registers renderState for states and handleSideEffect for one-off events. A Visible state shows
 * the view and routes clicks to that state's onClick. A NavigateToManageMyBooking side effect
 * turns its url into an intent and starts it from the view's context.
 */
package com.ba.mobile.activity.bookings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

import unnamed.ActionDestination
import unnamed.LaunchIntentFactory
import unnamed.ManageMyBookingMmfBinding
import unnamed.ManageMyBookingViewModel
import unnamed.observe

@StabilityInferred(parameters = 0)
class ManageMyBookingMmfView(context: Context, attrs: AttributeSet?): ConstraintLayout(context,attrs) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * view.
     */
    val binding = ManageMyBookingMmfBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var viewModel: ManageMyBookingViewModel

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindViewModel()
    }

    private fun bindViewModel() {
        val viewModelStoreOwner = findViewTreeViewModelStoreOwner()
        val lifecycleOwner = findViewTreeLifecycleOwner()

        if (lifecycleOwner != null && viewModelStoreOwner != null) {
            with(ViewModelProvider(viewModelStoreOwner)) {
                viewModel = get(ManageMyBookingViewModel::class.java)
                // Both callbacks are registered in one call; without either view-tree owner,
                // neither states nor side effects reach this view.
                viewModel.observe(lifecycleOwner, onState = ::renderState, onSideEffect = ::handleSideEffect)
            }
        }
    }

    fun handleSideEffect(sideEffect: ManageMyBookingViewModel.SideEffect) {
        when(sideEffect) {
            is ManageMyBookingViewModel.SideEffect.NavigateToManageMyBooking -> {
                // The url is wrapped in a ManageBookingDestination, and the intent factory builds
                // the launch intent from it.
                val intent = LaunchIntentFactory.getInstance().createIntent(
                    ActionDestination.ManageBookingDestination(sideEffect.url), context)
                context.startActivity(intent)
            }
        }
    }

    fun renderState(state: ManageMyBookingViewModel.State) {
        when(state) {
            is ManageMyBookingViewModel.State.Visible -> {
                visibility = VISIBLE
                // Each Visible state replaces the listener, so a click runs the onClick of the
                // latest state. A Hidden state leaves the listener in place while the view is
                // gone.
                setOnClickListener { state.onClick() }
            }
            ManageMyBookingViewModel.State.Hidden -> {
                visibility = GONE
            }
        }
    }
}
