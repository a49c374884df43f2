/*
 * Custom view that shows a booking disruption banner from a DisruptionBannerViewModel, observed
 * once the view is attached to a window. A Visible state is split by disruption status: cancelled
 * and cabin downgrade use the banner card with a status-specific pair of texts, while a potential
 * disruption shows a separate card. Both layouts also wire the shared viewOptions row for
 * accessibility and taps. Every tap goes back to the state's viewOptionsClicked callback. The one
 * side effect handled opens manage booking for the given reference.
 */
package com.ba.mobile.activity.bookings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.ba.mobile.flightbookings.disruptionBanner.DisruptionBannerViewModel
import unnamed.ActionDestination
import unnamed.BookingImpactType
import unnamed.BookingLinkParams
import unnamed.DisruptionBannerMmfBinding
import unnamed.LaunchIntentFactory
import unnamed.StringIds
import unnamed.observe
import unnamed.setAccessibilityLabel

class DisruptionBannerMmfView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
    private lateinit var viewModel: DisruptionBannerViewModel
    val binding = DisruptionBannerMmfBinding.inflate(LayoutInflater.from(context), this, true)

    private fun handleSideEffect(sideEffect: DisruptionBannerViewModel.SideEffect) {
        when (sideEffect) {
            is DisruptionBannerViewModel.SideEffect.NavigateToManageMyBookings -> openBookingReference(sideEffect.bookingReference)
        }
    }

    /**
     * The link is always built for manage my flight, so every tap from this banner opens manage
     * booking that way.
     */
    private fun openBookingReference(bookingReference: String) {
        val deepLink =
            BookingLinkParams.buildMmbLink(
                bookingReference = bookingReference,
                isMMF = true,
            )
        context.startActivity(
            LaunchIntentFactory.getInstance().createIntent(
                launchIntent = ActionDestination.ManageBookingDestination(deepLink),
                context = context,
            ),
        )
    }

    private fun renderState(state: DisruptionBannerViewModel.State) {
        when (state) {
            is DisruptionBannerViewModel.State.Visible -> renderBannerState(state)
            DisruptionBannerViewModel.State.Hidden -> {
                visibility = GONE
            }
        }
    }

    private fun renderBannerState(state: DisruptionBannerViewModel.State.Visible) {
        // Cancelled and CabinDowngrade differ only in the two string resources passed on;
        // PotentiallyDisrupted takes its own layout path.
        when (state.disruptionStatus) {
            BookingImpactType.Cancelled -> {
                bindDisruptionBanner(
                    state = state,
                    primaryTextRes = StringIds.disruption_cancelled_text_primary,
                    secondaryTextRes = StringIds.mmf_disruption_options_cancelled,
                )
            }

            BookingImpactType.CabinDowngrade -> {
                bindDisruptionBanner(
                    state = state,
                    primaryTextRes = StringIds.disruption_downgrade_text_primary,
                    secondaryTextRes = StringIds.mmf_disruption_options_downgrade,
                )
            }

            BookingImpactType.PotentiallyDisrupted -> {
                bindPotentialDisruption(state)
            }
        }
    }

    private fun bindDisruptionBanner(
        state: DisruptionBannerViewModel.State.Visible,
        @StringRes primaryTextRes: Int,
        @StringRes secondaryTextRes: Int,
    ) {
        val potential = binding.potentialDisruptionBanner

        // The primary string is formatted with the arrival city. For example, for a Cancelled
        // state with arrivalCityName Madrid, the Cancelled primary resource receives Madrid as its
        // format argument.
        binding.primaryText.text = context.getString(primaryTextRes, state.arrivalCityName)
        binding.secondaryText.text = context.getString(secondaryTextRes)
        binding.actionButton.setOnClickListener { state.viewOptionsClicked() }

        // This branch and bindPotentialDisruption each set the visibility of the view, the banner
        // card, the action button and the potential card, so switching between disruption kinds
        // leaves no part of the other layout showing.
        showBanner()
        potential.card.visibility = GONE

        // Screen readers hear the same disruption message on the row that the card shows in
        // primaryText.
        bindActionRow(
            primaryText = context.getString(primaryTextRes, state.arrivalCityName),
            actionLabel = context.getString(StringIds.disruption_view_options_label),
            viewOptionsClicked = { state.viewOptionsClicked() },
        )
    }

    private fun bindPotentialDisruption(state: DisruptionBannerViewModel.State.Visible) {
        val potential = binding.potentialDisruptionBanner

        // Here the tap target is the options text inside the potential card instead of
        // actionButton, which this branch hides.
        potential.potentialDisruptionOptionsText.setOnClickListener { state.viewOptionsClicked() }

        visibility = VISIBLE
        binding.bannerCard.visibility = GONE
        binding.actionButton.visibility = GONE
        binding.potentialDisruptionBanner.card.visibility = VISIBLE

        bindActionRow(
            primaryText = context.getString(StringIds.potential_disruption_text),
            actionLabel = context.getString(StringIds.disruption_view_options_label),
            viewOptionsClicked = { state.viewOptionsClicked() },
        )
    }

    /**
     * Used by both banner layouts: primaryText becomes the row's content description, actionLabel
     * becomes its accessibility label, and a tap calls viewOptionsClicked.
     */
    private fun bindActionRow(
        primaryText: String,
        actionLabel: String,
        viewOptionsClicked: () -> Unit,
    ) {
        val viewOptions = binding.viewOptions
        viewOptions.contentDescription = primaryText
        viewOptions.setOnClickListener { viewOptionsClicked() }
        viewOptions.setAccessibilityLabel(actionLabel)
    }

    private fun showBanner() {
        visibility = VISIBLE
        binding.bannerCard.visibility = VISIBLE
        binding.actionButton.visibility = VISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindViewModel()
    }

    private fun bindViewModel() {
        val viewModelStoreOwner =
            findViewTreeViewModelStoreOwner()
                ?: return
        // Both owners are needed. If either is missing, the method returns without observing, and
        // the view keeps its current visibility until a later attach finds them.
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        viewModel = ViewModelProvider(viewModelStoreOwner)[DisruptionBannerViewModel::class.java]
        viewModel.observe(
            lifecycleOwner = lifecycleOwner,
            onState = ::renderState,
            onSideEffect = ::handleSideEffect,
        )
    }
}
