/*
 * Shows a disruption banner on the home screen that follows a shared view model. When the view is
 * attached, it looks up the view-tree store and lifecycle owners, gets DisruptionBannerViewModel
 * from ViewModelProvider, and subscribes renderState and handleSideEffect through observe. A
 * Hidden state collapses the whole view. A Visible state picks a layout from the impact type:
 * cancelled and cabin downgrade use the main banner with text formatted with the arrival city, and
 * potential disruption uses a card with fixed text. A navigation side effect turns the booking
 * reference into a manage-booking link and starts an activity for it.
 */
package com.ba.mobile.ui.module.home.disruptionbannerhome.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.ba.mobile.flightbookings.disruptionBanner.DisruptionBannerViewModel
import unnamed.ActionDestination
import unnamed.BookingImpactType
import unnamed.DisruptionBannerBinding
import unnamed.LaunchIntentFactory
import unnamed.Strings
import unnamed.BookingLinkParams
import unnamed.observe
import unnamed.setAccessibilityLabel

@StabilityInferred(parameters = 0)
class DisruptionBannerHomeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
    /**
     * Inflated with attachToRoot true, so the layout becomes this view's children during
     * construction and the binding is ready before any state arrives.
     */
    val binding: DisruptionBannerBinding = DisruptionBannerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Assigned only in attachViewModel, and only when both owners are found; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: DisruptionBannerViewModel

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so a view that is detached and attached again subscribes again.
        attachViewModel()
    }

    private fun attachViewModel() {
        // If either owner is missing, the method returns, viewModel stays unset and the view
        // renders no state.
        val viewModelStoreOwner = findViewTreeViewModelStoreOwner() ?: return
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        // Scoped to the store owner, so every view under the same owner gets the same view model
        // instance.
        viewModel = ViewModelProvider(viewModelStoreOwner)[DisruptionBannerViewModel::class.java]
        viewModel.observe(
            lifecycleOwner = lifecycleOwner,
            onState = ::renderState,
            onSideEffect = ::handleSideEffect
        )
    }

    private fun renderState(state: DisruptionBannerViewModel.State) {
        when (state) {
            is DisruptionBannerViewModel.State.Visible -> renderBannerState(state)
            // Only the root is hidden; the child visibilities from the last Visible render stay as
            // they were until the next Visible render sets them.
            DisruptionBannerViewModel.State.Hidden -> visibility = GONE
        }
    }

    private fun renderBannerState(state: DisruptionBannerViewModel.State.Visible) {
        when (state.disruptionStatus) {
            BookingImpactType.Cancelled -> showDisruptionText(state, Strings.disruption_cancelled_text_primary)
            BookingImpactType.CabinDowngrade  -> showDisruptionText(state, Strings.disruption_downgrade_text_primary)
            BookingImpactType.PotentiallyDisrupted -> showPotentialDisruption(state)
        }
    }

    /**
     * primaryTextRes must be a format string that takes the arrival city name as its argument; the
     * same formatted text is used for the visible message and for the options button's content
     * description.
     */
    fun showDisruptionText(state: DisruptionBannerViewModel.State.Visible, primaryTextRes: Int) {
        val potentialBannerBinding = binding.potentialDisruptionBannerLayout
        binding.disruptionText.text = context.getString(primaryTextRes, state.arrivalCityName)
        // The primary button and the options button both call the same viewOptionsClicked from the
        // current state.
        binding.primaryActionButton.setOnClickListener { state.viewOptionsClicked.invoke() }
        showBannerLayout()
        potentialBannerBinding.card.visibility = GONE
        val primaryText = context.getString(primaryTextRes, state.arrivalCityName)
        val actionLabel =
            context.getString(Strings.disruption_view_options_label)
        setupBannerAction(
            primaryText = primaryText,
            actionLabel = actionLabel,
            viewOptionsClicked = { state.viewOptionsClicked.invoke() }
        )
    }

    /**
     * Sets all three views visible, because a potential-disruption render hides the banner layout
     * and the primary button.
     */
    private fun showBannerLayout() {
        visibility = VISIBLE
        binding.bannerLayout.visibility = VISIBLE
        binding.primaryActionButton.visibility = VISIBLE
    }

    /**
     * Uses fixed text with no city argument, and wires the card's options text as well as the
     * options button.
     */
    private fun showPotentialDisruption(state: DisruptionBannerViewModel.State.Visible) {
        val potentialBannerBinding = binding.potentialDisruptionBannerLayout
        // Listeners are replaced on each render, so clicks always call the latest state's lambda.
        potentialBannerBinding.optionsText.setOnClickListener { state.viewOptionsClicked.invoke() }
        visibility = VISIBLE
        // Only the card is shown. Its options text is the click target.
        binding.bannerLayout.visibility = GONE
        binding.primaryActionButton.visibility = GONE
        potentialBannerBinding.card.visibility = VISIBLE

        val primaryText = context.getString(Strings.potential_disruption_text)
        val actionLabel =
            context.getString(Strings.disruption_view_options_label)

        setupBannerAction(
            primaryText = primaryText,
            actionLabel = actionLabel,
            viewOptionsClicked = { state.viewOptionsClicked.invoke() }
        )
    }

    /**
     * The full banner message becomes the content description, so a screen reader announces it;
     * the action name is applied through the setAccessibilityLabel helper.
     */
    private fun setupBannerAction(
        primaryText: String,
        actionLabel: String,
        viewOptionsClicked: () -> Unit
    ) {
        binding.optionsButton.apply {
            setContentDescription(primaryText)
            setOnClickListener { viewOptionsClicked() }
            setAccessibilityLabel(label = actionLabel)
        }
    }

    /**
     * NavigateToManageMyBookings is the only effect this view handles.
     */
    private fun handleSideEffect(effect: DisruptionBannerViewModel.SideEffect) {
        when (effect) {
            is DisruptionBannerViewModel.SideEffect.NavigateToManageMyBookings -> {
                openBooking(effect.bookingReference)
            }
        }
    }

    private fun openBooking(bookingReference: String) {
        // The URL is wrapped in a ManageBookingDestination, and the LaunchIntentFactory instance
        // builds the intent from it.
        val url = BookingLinkParams.buildMmbLink(bookingReference, true)
        val intent =
            LaunchIntentFactory.getInstance().createIntent(ActionDestination.ManageBookingDestination(url), context)
        // Started from the context the view was created with.
        context.startActivity(intent)
    }
}
