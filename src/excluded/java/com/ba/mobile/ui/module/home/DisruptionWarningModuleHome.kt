/*
 * Shows a disruption banner on the home screen for one flight segment and sends the user on to
 * booking management. bindFlightSegment picks one of three show methods by disruption type. Each
 * show method sets the visibility of the two banner layouts, records an overlay tracking event and
 * wires its click handlers. A click runs trackOptionsClick, which records an interaction and then
 * calls openManageMyBooking.
 */
package com.ba.mobile.ui.module.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import unnamed.AccessibilityUtils
import unnamed.BaseDisruptionWarningModule
import unnamed.ContextDataEvent
import unnamed.DisruptionType
import unnamed.DisruptionWarningModuleHomeBinding
import unnamed.DisruptionWarningView
import unnamed.FlightSegment
import unnamed.Logger
import unnamed.ActionDestination
import unnamed.NavigationIntentProvider
import unnamed.R
import unnamed.ResetBookingCachePeriod
import unnamed.TrackInteraction
import unnamed.TrackOverlay
import unnamed.TrackingScreen
import unnamed.UrlUtils

class DisruptionWarningModuleHome(context: Context, attrs: AttributeSet?) : BaseDisruptionWarningModule(context, attrs),
    DisruptionWarningView {

    /**
     * The four injected fields are lateinit, so they must be set before any show or click path
     * runs; reading one earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var trackInteraction: TrackInteraction

    @Inject
    lateinit var trackOverlay: TrackOverlay

    @Inject
    lateinit var resetBookingCachePeriod: ResetBookingCachePeriod

    @Inject
    lateinit var logger: Logger

    /**
     * Inflating with attachToParent true adds the layout as a child of this view during
     * construction, so the binding's views exist before any bind call.
     */
    val binding = DisruptionWarningModuleHomeBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindFlightSegment(flightSegment: FlightSegment?) {
        // All three conditions must hold. A null segment, a segment not flagged as disrupted, or a
        // disabled or hidden module config hides the whole view.
        if (flightSegment != null && flightSegment.isDisrupted && shouldShowBanner()) {
            // Only three disruption types have a banner. Any other type hides the view rather than
            // leaving an earlier banner on screen.
            when (flightSegment.disruptionType) {
                DisruptionType.Cancelled -> showCancelledBanner(flightSegment)
                DisruptionType.CabinDowngrade -> showDowngradeBanner(flightSegment)
                DisruptionType.PotentiallyDisrupted -> showPotentialDisruptionBanner(flightSegment)
                else -> visibility = GONE
            }
        } else {
            visibility = GONE
        }
    }

    /**
     * Changes only the outer view; the inner banner layouts keep whatever visibility the last show
     * method gave them.
     */
    override fun setWarningVisible(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Called from every show method, so binding the same segment again records the overlay again.
     */
    fun trackDisruptionState(flightState: DisruptionType) {
        // Any other type falls through to a name built from its string form, so a type that
        // renders as X is tracked as FlightX.
        when (flightState) {
            DisruptionType.Cancelled -> trackOverlay.track(
                TrackingScreen.HOME,
                "FlightCancelled"
            )

            DisruptionType.CabinDowngrade -> trackOverlay.track(
                TrackingScreen.HOME,
                "FlightDowngraded"
            )

            DisruptionType.PotentiallyDisrupted -> trackOverlay.track(
                TrackingScreen.HOME,
                "FlightPotentiallyDisrupted"
            )

            else -> trackOverlay.track(TrackingScreen.HOME, "Flight$flightState")
        }
    }

    fun setupDisruptionBannerAccessibility(
        bannerText: String,
        optionsLabel: String,
        onOptionsClick: () -> Unit
    ) {
        // The whole banner gets the same handler as the options text, so screen reader users get
        // one action, announced with optionsLabel, that leads to the same navigation.
        binding.disruptionBanner.apply {
            contentDescription = bannerText
            setOnClickListener { onOptionsClick() }
            AccessibilityUtils.setClickActionLabel(this, optionsLabel)
        }
    }

    fun showCancelledBanner(flightSegment: FlightSegment) {
        val potentialDisruptionBinding = binding.potentialDisruptionBannerLayout
        binding.disruptionText.text =
            context.getString(R.string.disruption_cancelled_text_primary, flightSegment.arrivalCityName)
        binding.disruptionOptionsText.setOnClickListener { trackOptionsClick(flightSegment, DisruptionType.Cancelled) }
        visibility = VISIBLE
        binding.disruptionBannerLayout.visibility = VISIBLE
        binding.disruptionOptionsText.visibility = VISIBLE
        // The cancelled and downgrade banners share disruptionBannerLayout, so the
        // potential-disruption container is hidden to keep a single banner on screen.
        potentialDisruptionBinding.potentialDisruptionContainer.visibility = GONE
        trackDisruptionState(DisruptionType.Cancelled)
        setupDisruptionBannerAccessibility(
            bannerText = context.getString(
                R.string.disruption_cancelled_text_primary,
                flightSegment.arrivalCityName
            ),
            optionsLabel = context.getString(R.string.disruption_view_options_label),
            onOptionsClick = { trackOptionsClick(flightSegment, DisruptionType.Cancelled) }
        )
    }

    fun showDowngradeBanner(flightSegment: FlightSegment) {
        val potentialDisruptionBinding = binding.potentialDisruptionBannerLayout
        // Unlike the cancelled text, this string takes no format argument, so the arrival city is
        // not shown.
        binding.disruptionText.text =
            context.getString(R.string.disruption_downgrade_text_primary)
        binding.disruptionOptionsText.setOnClickListener { trackOptionsClick(flightSegment, DisruptionType.CabinDowngrade) }
        visibility = VISIBLE
        binding.disruptionBannerLayout.visibility = VISIBLE
        binding.disruptionOptionsText.visibility = VISIBLE
        potentialDisruptionBinding.potentialDisruptionContainer.visibility = GONE
        trackDisruptionState(DisruptionType.CabinDowngrade)
        setupDisruptionBannerAccessibility(
            bannerText = context.getString(R.string.disruption_downgrade_text_primary),
            optionsLabel = context.getString(R.string.disruption_view_options_label),
            onOptionsClick = { trackOptionsClick(flightSegment, DisruptionType.CabinDowngrade) }
        )
    }

    /**
     * Uses the separate potential-disruption container and its own options text. The main banner
     * and its options link are hidden, and no banner accessibility setup is applied here.
     */
    fun showPotentialDisruptionBanner(flightSegment: FlightSegment) {
        val potentialDisruptionBinding = binding.potentialDisruptionBannerLayout
        potentialDisruptionBinding.potentialDisruptionOptionsText.setOnClickListener { trackOptionsClick(flightSegment, DisruptionType.PotentiallyDisrupted) }
        visibility = VISIBLE
        binding.disruptionBannerLayout.visibility = GONE
        binding.disruptionOptionsText.visibility = GONE
        potentialDisruptionBinding.potentialDisruptionContainer.visibility = VISIBLE
        trackDisruptionState(DisruptionType.PotentiallyDisrupted)
    }

    fun openManageMyBooking(flightSegment: FlightSegment) {
        // With no manageBookingLink nothing happens: no activity starts and the cache period is
        // not reset.
        flightSegment.manageBookingLink?.let { mmbLink ->
            context.startActivity(
                NavigationIntentProvider.getInstance().createIntent(
                    ActionDestination.ManageBookingDestination(UrlUtils.formatUrl(mmbLink, true)),
                    context
                )
            )

            // The reset waits until the lifecycle owner is at least started, and it is skipped if
            // the view has no lifecycle owner. runCatching catches failures and logs them, so they
            // do not propagate into the coroutine scope.
            findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenStarted {
                runCatching {
                    resetBookingCachePeriod.reset()
                }.onFailure { resetError ->
                    logger.logError(Exception("resetting cache period after going to MMB", resetError))
                }
            }
        }
    }

    fun trackOptionsClick(flightSegment: FlightSegment, flightState: DisruptionType) {
        // Only the tracking key depends on the type. Any other type tracks nothing but still
        // navigates below.
        when (flightState) {
            DisruptionType.Cancelled -> trackInteraction.track(
                TrackingScreen.HOME,
                ContextDataEvent.CANCELLED_DISRUPTION_OPTIONS_CLICK.contextDataKey
            )

            DisruptionType.CabinDowngrade -> trackInteraction.track(
                TrackingScreen.HOME,
                ContextDataEvent.DOWNGRADE_DISRUPTION_OPTIONS_CLICK.contextDataKey
            )

            DisruptionType.PotentiallyDisrupted -> trackInteraction.track(
                TrackingScreen.HOME,
                ContextDataEvent.POTENTIAL_DISRUPTION_OPTIONS_CLICK.contextDataKey
            )

            else -> {
                // Intended left blank
            }
        }
        openManageMyBooking(flightSegment)
    }

    /**
     * Reads moduleConfig from the base class. The banner is allowed only when the warning is
     * enabled and the module is not hidden.
     */
    fun shouldShowBanner(): Boolean {
        return moduleConfig.isDisruptionWarningEnabled &&
                !moduleConfig.displaySettings.isHidden
    }
}
