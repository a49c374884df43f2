/*
 * Turns the user's current tracked flight into screen state by looking up its live departure data
 * and reducing the result into a Visible flight card, or into Hidden when no card can be built.
 * The container starts Hidden, and its setup block runs the same refresh that refreshData
 * triggers. Missing times, terminals and airport names fall back to one translated default text.
 */
package com.ba.mobile.flightbookings.trackedflight.presentation

import androidx.lifecycle.ViewModel
import java.time.LocalDateTime
import unnamed.Airport
import unnamed.ContainerHost
import unnamed.ContainerScope
import unnamed.ContextualHelperFacade
import unnamed.GetRtadFlightRepository
import unnamed.RtadFlight
import unnamed.RtadFlightType
import unnamed.RtadRequest
import unnamed.TrackedFlight
import unnamed.TrackedFlightTranslationService
import unnamed.TrackedFlightUi
import unnamed.collect
import unnamed.container
import unnamed.formatDate
import unnamed.formatTime
import unnamed.intent
import unnamed.postEffect
import unnamed.reduce

class TrackedFlightViewModel(
    private val getRtadFlightRepository: GetRtadFlightRepository,
    private val trackedFlightTranslationService: TrackedFlightTranslationService,
    private val contextualHelperFacade: ContextualHelperFacade,
) : ViewModel(), ContainerHost<TrackedFlightViewModel.ViewState, TrackedFlightViewModel.Effect> {
    /**
     * Read once at construction, so every fallback in this class shows this same value.
     */
    private val defaultText = trackedFlightTranslationService.defaultText()

    fun onViewAllTrackedFlightsClicked() = intent {
        postEffect(Effect.ViewAllTrackedFlights)
    }

    fun refreshData() = intent {
        refreshTrackedFlight()
    }

    override val container = container<ViewState, Effect>(ViewState.Hidden) {
        collect {
            refreshTrackedFlight()
        }
    }

    /**
     * Any exception from the repository is folded into null, which the caller treats like "no
     * flight", so a failed lookup hides the card instead of propagating the error.
     */
    private suspend fun getRtadFlight(trackedFlight: TrackedFlight): RtadFlight? = runCatching {
        getRtadFlightRepository.getFlight(
            RtadRequest(
                orgn = trackedFlight.a(),
                carCode = trackedFlight.c(),
            ),
            RtadFlightType.RTAD_DEPARTURE,
            date = trackedFlight.b().toLocalDate(),
        )
    }.fold(
        onSuccess = { it },
        onFailure = { null }
    )

    /**
     * Both early exits reduce to Hidden before returning, so a card that was Visible is cleared
     * when tracking ends or the lookup fails.
     */
    private suspend fun ContainerScope<ViewState, Effect>.refreshTrackedFlight() {
        val trackedFlight = contextualHelperFacade.currentTrackedFlight()
            ?: run {
                reduce { ViewState.Hidden }
                return
            }

        val rtadFlight = getRtadFlight(trackedFlight)
            ?: run {
                reduce { ViewState.Hidden }
                return
            }

        reduce {
            // The first segment supplies the departure fields and the last supplies the arrival
            // fields; for a single-segment flight both names refer to the same element, and the
            // list must not be empty.
            val firstRtadFlightDetails = rtadFlight.a().first()
            val lastRtadFlightDetails = rtadFlight.a().last()

            // Format departure time
            val (departureTime, departureDate) = formatDateTimes(
                firstRtadFlightDetails.e().f()?.a()?.toLocalDateTime()
            )

            // Format arrival time
            val (arrivalTime, arrivalDate) = formatDateTimes(
                lastRtadFlightDetails.e().e()?.a()?.toLocalDateTime()
            )

            // orEmpty gives an empty terminal text, so "$departureDate $departureTerminal" ends in
            // a space that the trim() below removes.
            val departureTerminal = firstRtadFlightDetails.d()?.b()?.let { terminal ->
                trackedFlightTranslationService.terminalName(terminal)
            }.orEmpty()

            val arrivalTerminal = lastRtadFlightDetails.d()?.a()?.let { terminal ->
                trackedFlightTranslationService.terminalName(terminal)
            }.orEmpty()


            // Joins the same two values that were sent as orgn and carCode in the request.
            val flightNumber = trackedFlight.a() + trackedFlight.c()

            ViewState.Visible(
                TrackedFlightUi(
                    flightNumber = flightNumber,
                    departureTime = departureTime,
                    departureDate = "$departureDate $departureTerminal".trim(),
                    departureAirport = airportName(firstRtadFlightDetails.c().a()),
                    departureTerminal = firstRtadFlightDetails.c().b()?.b()
                        ?.takeIf { it.isNotBlank() }?: defaultText,
                    arrivalTime = arrivalTime,
                    arrivalDate = "$arrivalDate $arrivalTerminal".trim(),
                    arrivalAirport = airportName(lastRtadFlightDetails.b().a()),
                    arrivalTerminal = lastRtadFlightDetails.b().b()?.b()
                        ?.takeIf { it.isNotBlank() }?: defaultText,
                    layoverAirport = if (rtadFlight.a().size > 1) {
                        // Set only when there is more than one segment: the final leg's c()
                        // airport, the same accessor that gives the departure airport on the first
                        // leg.
                        lastRtadFlightDetails.c().b()?.a()
                    } else {
                        null
                    }
                )
            )
        }
    }

    /**
     * Returns (time, date); a null timestamp yields defaultText for both.
     */
    private fun formatDateTimes(
        localDateTime: LocalDateTime?
    ) = if (localDateTime != null) {
        formatTime(localDateTime) to formatDate(localDateTime)
    } else {
        defaultText to defaultText
    }

    private fun airportName(airport: Airport): String {
        // If both parts are missing it returns defaultText, if both are present it returns the
        // translated label, and otherwise it returns whichever one exists. The !! is reached only
        // when a() is null, and the first check then guarantees that b() is not blank.
        if (airport.a() == null && airport.b().isNullOrBlank()) return defaultText
        return if (airport.a() != null && !airport.b().isNullOrBlank()) {
            trackedFlightTranslationService.airportLabel(airport.a(), airport.b())
        } else airport.a() ?: airport.b()!!
    }

    /**
     * One-off navigation signal, posted by onViewAllTrackedFlightsClicked.
     */
    sealed interface Effect {
        object ViewAllTrackedFlights : Effect
    }

    sealed interface ViewState {
        object Hidden : ViewState
        data class Visible(
            val trackedFlight: TrackedFlightUi
        ) : ViewState
    }
}
