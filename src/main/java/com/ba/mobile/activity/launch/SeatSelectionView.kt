/*
 * Presents the seat section: once attached, the view binds to a shared SeatViewModel, redraws the
 * seat text and two buttons from each state, and turns navigation side effects into started
 * activities. Button clicks only invoke callbacks carried inside the state. Navigation arrives
 * separately as side effects, and each one is mapped to an ActionDestination and started from the
 * view's context. getStateFlow depends on the view model set during attachment.
 */
package com.ba.mobile.activity.launch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import unnamed.ActionDestination
import unnamed.LaunchIntentFactory
import unnamed.RefreshJob
import unnamed.SeatSelectionBinding
import unnamed.SeatViewModel
import unnamed.observe

class SeatSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(
    context,
    attrs,
) {
    private lateinit var viewModel: SeatViewModel
    /**
     * Inflated into this layout at construction, so the child views exist before any state
     * arrives.
     */
    val binding: SeatSelectionBinding = SeatSelectionBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The view must first have been attached with both view-tree owners present. Otherwise the
     * lateinit viewModel is unset and this access throws.
     */
    fun getStateFlow(): RefreshJob? {
        return viewModel.refreshData()
    }

    /**
     * Each branch builds an intent through the same factory and starts it from the view's context.
     * The branches differ only in destination type and in the payload copied from the side effect.
     * NavigateToNexus converts its url with toString because UrlDestination takes a string.
     */
    private fun handleSideEffect(sideEffect: SeatViewModel.SideEffect) {
        when (sideEffect) {
            is SeatViewModel.SideEffect.NavigateToChooseSeat -> LaunchIntentFactory.getInstance()
                .createIntent(ActionDestination.SeatDestination(sideEffect.url), context)
                .also { context.startActivity(it) }

            is SeatViewModel.SideEffect.NavigateUpgradeMobileWeb -> LaunchIntentFactory.getInstance()
                .createIntent(ActionDestination.UpgradeDestination(sideEffect.flightId, sideEffect.bookingReference, sideEffect.url), context)
                .also { context.startActivity(it) }

            is SeatViewModel.SideEffect.NavigateToMmb -> LaunchIntentFactory.getInstance()
                .createIntent(ActionDestination.ManageBookingDestination(sideEffect.url), context)
                .also { context.startActivity(it) }

            is SeatViewModel.SideEffect.NavigateToNexus -> LaunchIntentFactory.getInstance()
                .createIntent(ActionDestination.UrlDestination(sideEffect.url.toString()), context)
                .also { context.startActivity(it) }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeViewModel()
    }

    private fun observeViewModel() {
        val viewModelStoreOwner = findViewTreeViewModelStoreOwner() ?: return
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        viewModel = ViewModelProvider(viewModelStoreOwner).get(SeatViewModel::class.java)
        // Both callbacks are tied to lifecycleOwner, and each attach registers them again on the
        // same model instance.
        viewModel.observe(lifecycleOwner, onState = ::renderState, onSideEffect = ::handleSideEffect)
    }

    private fun renderState(state: SeatViewModel.State) {
        // Every state redraws all three parts, so no earlier state leaves a stale title or button
        // behind.
        renderTitle(state)
        renderPrimaryButton(state)
        renderSecondaryButton(state)
    }

    private fun renderTitle(state: SeatViewModel.State) {
        binding.seatValue.text = state.seat.text
    }

    private fun renderPrimaryButton(state: SeatViewModel.State) {
        val primaryButton = binding.changeSeatButton
        when (val chooseSeat = state.chooseSeat) {
            is SeatViewModel.ChooseSeatVisibility.Visible -> {
                primaryButton.text = chooseSeat.text
                primaryButton.visibility = VISIBLE
                // The listener is replaced on each Visible state, so a click runs the callback
                // from the latest state, not one captured earlier.
                primaryButton.setOnClickListener { chooseSeat.onChooseSeatClicked.invoke() }
            }

            is SeatViewModel.ChooseSeatVisibility.ChooseSeatHidden -> primaryButton.visibility = GONE
        }
    }

    private fun renderSecondaryButton(state: SeatViewModel.State) {
        val upgradeButton = binding.upgradeSeatButton
        when (val upgradeSeat = state.upgradeSeat) {
            is SeatViewModel.UpgradeSeatState.Visible -> {
                upgradeButton.visibility = VISIBLE
                // Same replacement rule as the primary button: the click always uses the current
                // state's upgrade callback.
                upgradeButton.setOnClickListener { upgradeSeat.onUpgradeSeatClicked.invoke() }
            }
            is SeatViewModel.UpgradeSeatState.UpgradeSeatHidden -> {
                // GONE rather than INVISIBLE, so the hidden button takes no space in the
                // constraint layout.
                upgradeButton.visibility = GONE
            }
        }
    }
}
