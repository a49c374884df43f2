/*
 * Shows a check-in banner whose visibility, text and tap action follow CheckInBannerViewModel
 * states, and turns its NavigateToOnlineCheckIn side effect into an activity launch. Each time the
 * view is attached to a window it looks up the view tree's owners, gets the view model and
 * registers renderState and handleSideEffect as its callbacks. A side effect is handled by
 * building a check-in URL and a CheckInDestination, then starting the intent that
 * LaunchIntentFactory creates.
 */
package com.ba.mobile.activity.launch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import unnamed.ActionDestination
import unnamed.BookingLinkParams
import unnamed.CheckInBannerBinding
import unnamed.CheckInBannerViewModel
import unnamed.LaunchIntentFactory
import unnamed.observe

class CheckInViewBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the banner layout becomes a child of this RelativeLayout
     * at construction; binding is public, so callers can reach its views directly.
     */
    val binding = CheckInBannerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Assigned only in observeViewModel, and only when both owners are found.
     */
    private lateinit var viewModel: CheckInBannerViewModel

    fun renderState(state: CheckInBannerViewModel.State) {
        when (state) {
            // Hiding leaves the previous text and listener bound; a later Visible state overwrites
            // them in setUpBanner.
            CheckInBannerViewModel.State.NotVisible -> visibility = GONE
            is CheckInBannerViewModel.State.Visible -> setUpBanner(state)
        }
    }

    private fun setUpBanner(state: CheckInBannerViewModel.State.Visible) {
        visibility = VISIBLE
        binding.checkInText.text = state.bannerText
        // The chevron shows only when the state carries an onClick, so a banner with no action has
        // no chevron.
        binding.checkinChevron.isVisible = state.onClick != null
        // The listener is set even when onClick is null, and the safe call then makes a tap do
        // nothing. Each Visible state replaces the previous listener, so a tap runs the latest
        // state's action.
        binding.root.setOnClickListener { state.onClick?.invoke() }
    }

    fun handleSideEffect(sideEffect: CheckInBannerViewModel.SideEffect) {
        when (sideEffect) {
            is CheckInBannerViewModel.SideEffect.NavigateToOnlineCheckIn -> {
                launchIntentForSideEffect(sideEffect)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeViewModel()
    }

    fun observeViewModel() {
        val viewModelStoreOwner = this.findViewTreeViewModelStoreOwner()
        val lifecycleOwner = this.findViewTreeLifecycleOwner()

        // Outside a tree with both owners nothing is observed and viewModel stays uninitialised;
        // the next attach tries again.
        if (lifecycleOwner == null || viewModelStoreOwner == null) {
            return
        }

        // ViewModelProvider returns the instance already held by the owner's store, so repeated
        // attaches reuse the same view model while that owner lives.
        viewModel =
            ViewModelProvider(viewModelStoreOwner).get(CheckInBannerViewModel::class.java)

        viewModel.observe(
            lifecycleOwner,
            onState = ::renderState,
            onSideEffect = ::handleSideEffect
        )
    }

    fun launchIntentForSideEffect(sideEffect: CheckInBannerViewModel.SideEffect.NavigateToOnlineCheckIn) {
        // The reference feeds both the URL and the destination. The flight goes only into the
        // destination.
        val destinationUrl = BookingLinkParams.buildCheckInUrl(
            bookingReference = sideEffect.bookingReference
        )

        val checkInDestination = ActionDestination.CheckInDestination(
            parameterString = destinationUrl,
            bookingReference = sideEffect.bookingReference,
            flightId = sideEffect.flightId
        )

        val intent = LaunchIntentFactory.getInstance().createIntent(checkInDestination, context)
        context.startActivity(intent)
    }
}
