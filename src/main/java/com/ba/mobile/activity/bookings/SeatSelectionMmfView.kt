/*
 * Shows a booking's seat value with a change-seat button and an upgrade-seat button, all driven by
 * a SeatViewModel. When the view is attached to a window, it looks up the view tree's
 * ViewModelStoreOwner and LifecycleOwner, gets the SeatViewModel and subscribes to it. Each state
 * goes to renderState, which sets the seat text and shows or hides the two buttons. Each side
 * effect goes to handleSideEffect, which maps it to an ActionDestination and starts the resulting
 * activity. viewModel exists only after that binding, so getStateFlow must not be called earlier.
 */
package com.ba.mobile.activity.bookings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import unnamed.ActionDestination
import unnamed.LaunchIntentFactory
import unnamed.SeatSelectionBinding
import unnamed.SeatViewModel
import unnamed.observe

class SeatSelectionMmfView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Inflating with this as the parent puts the layout's views inside this ConstraintLayout.
     */
    val binding: SeatSelectionBinding =
        SeatSelectionBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Assigned only in bindViewModel, and only when both owners are found; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SeatViewModel

    private fun bindViewModel() {
        val viewModelStoreOwner = this.findViewTreeViewModelStoreOwner()
        val lifecycleOwner = this.findViewTreeLifecycleOwner()
        // If either owner is missing, nothing is bound and the view keeps its inflated defaults.
        if (lifecycleOwner != null && viewModelStoreOwner != null) {
            // ViewModelProvider returns the same instance for the same store owner, so views under
            // one owner share this SeatViewModel.
            viewModel = ViewModelProvider(viewModelStoreOwner).get(SeatViewModel::class.java)
            viewModel.observe(
                lifecycleOwner,
                onState = this::renderState,
                onSideEffect = this::handleSideEffect,
            )
        }
    }

    fun getStateFlow() = viewModel.refreshData()

    fun renderState(state: SeatViewModel.State) {
        renderTitle(state)
        renderButton(state)
        renderLinkButton(state)
    }

    fun renderTitle(state: SeatViewModel.State) {
        binding.seatValue.text = state.seat.text
    }

    fun renderButton(state: SeatViewModel.State) {
        val button = binding.changeSeatButton
        when (val chooseSeatState = state.chooseSeat) {
            is SeatViewModel.ChooseSeatVisibility.Visible -> {
                button.text = chooseSeatState.text
                button.visibility = VISIBLE
                // The listener is set again on every Visible state, so a click always runs the
                // callback from the latest state.
                button.setOnClickListener {
                    chooseSeatState.onChooseSeatClicked()
                }
            }

            is SeatViewModel.ChooseSeatVisibility.ChooseSeatHidden -> {
                // The old listener stays in place, but a GONE view gets no clicks.
                button.visibility = GONE
            }
        }
    }

    fun renderLinkButton(state: SeatViewModel.State) {
        val button = binding.upgradeSeatButton
        when (val upgradeSeatState = state.upgradeSeat) {
            is SeatViewModel.UpgradeSeatState.Visible -> {
                button.visibility = VISIBLE
                button.setOnClickListener {
                    upgradeSeatState.onUpgradeSeatClicked()
                }
            }

            is SeatViewModel.UpgradeSeatState.UpgradeSeatHidden -> button.visibility = View.GONE
        }
    }

    /**
     * Each side effect starts exactly one activity; only NavigateToNexus turns its url into a
     * String, and the other cases pass theirs through unchanged.
     */
    fun handleSideEffect(sideEffect: SeatViewModel.SideEffect) {
        context.startActivity(
            LaunchIntentFactory.getInstance().createIntent(
                when (sideEffect) {
                    is SeatViewModel.SideEffect.NavigateToChooseSeat -> ActionDestination.SeatDestination(
                        sideEffect.url
                    )

                    is SeatViewModel.SideEffect.NavigateToMmb -> ActionDestination.ManageBookingDestination(
                        sideEffect.url
                    )

                    is SeatViewModel.SideEffect.NavigateToNexus -> ActionDestination.UrlDestination(
                        sideEffect.url.toString()
                    )

                    is SeatViewModel.SideEffect.NavigateUpgradeMobileWeb -> ActionDestination.UpgradeDestination(
                        sideEffect.flightId,
                        sideEffect.bookingReference,
                        sideEffect.url
                    )
                },
                context
            )
        )
    }

    /**
     * Binding waits until the view is attached because the view tree's owners can only be found
     * once the view has a parent chain.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindViewModel()
    }
}
