/*
 * Shows a disruption warning tile for one flight segment, with bindSegment choosing the banner
 * variant from the segment's disruption type. The cancelled and downgrade variants fill in the
 * title and description, show the main banner, and hide the potential-disruption container. Their
 * "view options" control and the banner itself then track an event, open the flight details page
 * and reset the booking cache period. The potential-disruption variant flips which container is
 * shown and wires its own options text. The lateinit collaborators must be set before any click
 * handler runs.
 */
package com.ba.mobile.ui.module.mmf

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import unnamed.AppRoute
import unnamed.BaseWarningModule
import unnamed.DisruptionContextKey
import unnamed.DisruptionSegment
import unnamed.DisruptionType
import unnamed.DisruptionWarningBinding
import unnamed.IntentRouter
import unnamed.Logger
import unnamed.R
import unnamed.ResetBookingCachePeriodUseCase
import unnamed.TrackInteraction
import unnamed.TrackingEvent
import unnamed.UrlUtils
import unnamed.WarningVisibility
import unnamed.setAccessibilityLabel

class DisruptionWarningModuleMMF @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) : BaseWarningModule(context, attrs), WarningVisibility {

    /**
     * Inflated once at construction and attached to this view; the tile parameters of the show
     * methods are this same binding.
     */
    val binding = DisruptionWarningBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * trackInteraction is used on every click path. resetBookingCachePeriod and logger are used
     * only by view-options clicks, and accessing them unset throws.
     */
    lateinit var trackInteraction: TrackInteraction
    lateinit var resetBookingCachePeriod: ResetBookingCachePeriodUseCase
    lateinit var logger: Logger

    override fun bindSegment(segment: DisruptionSegment?) {
        // A null segment, or one without disruption, changes nothing, so the tile keeps its
        // previous visibility. An unhandled disruption type hides the whole tile.
        segment?.takeIf { it.hasDisruption() }?.let { flight ->
            when (flight.disruptionType()) {
                DisruptionType.PotentiallyDisrupted -> showPotentialDisruptionBanner(binding, flight)
                DisruptionType.Cancelled -> showCancelledBanner(binding, flight)
                DisruptionType.CabinDowngrade -> showDowngradeBanner(binding, flight)
                else -> visibility = GONE
            }
        }
    }

    /**
     * Gives the banner a spoken description and a label, and makes tapping it run onAction.
     */
    private fun setupDisruptionBannerAccessibility(
        bannerDescription: String,
        buttonLabel: String,
        onAction: () -> Unit,
    ) {
        binding.disruptionBanner.apply {
            contentDescription = bannerDescription
            setOnClickListener { onAction() }
        }
        binding.disruptionBanner.setAccessibilityLabel(buttonLabel)
    }

    private fun showCancelledBanner(tile: DisruptionWarningBinding, flight: DisruptionSegment) {
        visibility = VISIBLE
        // Falls back to the city name when there is no destination name.
        val destination = flight.destinationName() ?: flight.cityName()
        tile.title.text =
            context.getString(R.string.mmf_disruption_cancelled_title, destination)
        tile.description.text =
            context.getString(R.string.mmf_disruption_options_cancelled)
        tile.disruptionBanner.visibility = VISIBLE
        // The other container is hidden explicitly because an earlier bind may have shown the
        // potential-disruption variant.
        tile.potentialDisruption.potentialDisruptionContainer.visibility = GONE

        binding.viewOptions.setupViewOptionsClickListener(
            flightSegment = flight,
            contextDataKey = DisruptionContextKey.CANCELLED_DISRUPTION_OPTIONS_CLICK.contextDataKey
        )

        // Reuses the title text, so what is spoken matches the visible heading.
        val description =
            context.getString(R.string.mmf_disruption_cancelled_title, destination)
        val buttonLabel = context.getString(R.string.disruption_view_options_label)

        // The first banner tap runs onAction. onAction replaces the banner's listener with the
        // view-options one and then performClick fires it, giving tracking and navigation at once.
        // Later taps go straight to the view-options listener.
        setupDisruptionBannerAccessibility(
            bannerDescription = description,
            buttonLabel = buttonLabel,
            onAction = {
                binding.disruptionBanner.setupViewOptionsClickListener(
                    flightSegment = flight,
                    contextDataKey = DisruptionContextKey.CANCELLED_DISRUPTION_OPTIONS_CLICK.contextDataKey
                )
                binding.disruptionBanner.performClick()
            }
        )
    }

    private fun showDowngradeBanner(tile: DisruptionWarningBinding, flight: DisruptionSegment) {
        visibility = VISIBLE
        tile.title.text =
            context.getString(R.string.mmf_disruption_downgrade_title)
        tile.description.text =
            context.getString(R.string.mmf_disruption_options_downgrade)
        tile.disruptionBanner.visibility = VISIBLE
        tile.potentialDisruption.potentialDisruptionContainer.visibility = GONE

        // Same wiring as the cancelled banner, but tracked under the downgrade key.
        binding.viewOptions.setupViewOptionsClickListener(
            flightSegment = flight,
            contextDataKey = DisruptionContextKey.DOWNGRADE_DISRUPTION_OPTIONS_CLICK.contextDataKey
        )

        val description =
            context.getString(R.string.mmf_disruption_downgrade_title)
        val buttonLabel = context.getString(R.string.disruption_view_options_label)

        setupDisruptionBannerAccessibility(
            bannerDescription = description,
            buttonLabel = buttonLabel,
            onAction = {
                binding.disruptionBanner.setupViewOptionsClickListener(
                    flightSegment = flight,
                    contextDataKey = DisruptionContextKey.DOWNGRADE_DISRUPTION_OPTIONS_CLICK.contextDataKey
                )
                binding.disruptionBanner.performClick()
            }
        )
    }

    private fun showPotentialDisruptionBanner(
        tile: DisruptionWarningBinding,
        flight: DisruptionSegment
    ) {
        visibility = VISIBLE
        // This path tracks and navigates but does not reset the booking cache period, unlike the
        // view-options listener.
        tile.potentialDisruption.potentialDisruptionOptionsText.setOnClickListener {
            trackInteraction.track(TrackingEvent.MANAGE_MY_FLIGHTS, DisruptionContextKey.POTENTIAL_DISRUPTION_OPTIONS_CLICK.contextDataKey)
            openFlightDetails(flight)
        }
        // The main banner is hidden so only one variant is visible at a time.
        binding.disruptionBanner.visibility = GONE
        tile.potentialDisruption.potentialDisruptionContainer.visibility = VISIBLE
    }

    private fun openFlightDetails(flightSegment: DisruptionSegment) {
        // If there is no details URL, the tap does nothing beyond the tracking already done.
        flightSegment.detailsUrl()?.let {
            val url = UrlUtils.normalize(
                url = it,
                externalUrl = true
            )
            val intent = IntentRouter.instance().intentFor(
                route = AppRoute.FlightDetails(url),
                context = context
            )
            context.startActivity(intent)
        }
    }

    private fun View.setupViewOptionsClickListener(
        flightSegment: DisruptionSegment,
        contextDataKey: String,
    ) {
        setOnClickListener {
            // If there is no details URL, the click does nothing at all, with no tracking and no
            // cache reset.
            flightSegment.detailsUrl()?.let { url ->
                trackInteraction.track(
                    TrackingEvent.MANAGE_MY_FLIGHTS,
                    contextDataKey
                )

                val normalizedUrl = UrlUtils.normalize(
                    url = url,
                    externalUrl = true
                )

                // The details screen is started before the cache reset is launched, so a reset
                // failure cannot block navigation.
                IntentRouter.instance().intentFor(
                    route = AppRoute.FlightDetails(normalizedUrl),
                    context = context
                ).also {
                    context.startActivity(it)
                }
                // The reset is skipped when no lifecycle owner is found. Otherwise it runs only
                // while the owner is at least STARTED, and any Throwable is wrapped and logged
                // instead of being rethrown.
                findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenStarted {
                    try {
                        resetBookingCachePeriod.execute()
                    } catch (e: Throwable) {
                        logger.logException(
                            Exception(
                                "resetting cache period after going to MMB", e
                            )
                        )
                    }
                }
            }
        }
    }

    override fun setWarningVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden tile takes up no layout space.
        visibility = if (isVisible) VISIBLE else GONE
    }
}
