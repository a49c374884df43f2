/*
 * Drives a seat card for either the next booking or the flight whose id is saved as "FlightId".
 * Each time the logged-in state emits, or refreshData is called, it reloads that booking, a nexus
 * booking and paid seat availability. It then updates three independent parts of State: the seat
 * number, the choose-seat button and the upgrade button. The nexus and paid seat results are
 * fetched first and shared by three concurrent child coroutines, each reducing only its own field.
 * Click handlers stored in State start new intents that record tracking and post navigation
 * effects, using the isHome flag set by the most recent booking load.
 */
package com.ba.mobile.flightbookings.seat.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import java.net.URL
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.ChangeSeatLauncherFacade
import unnamed.Container
import unnamed.ContainerHost
import unnamed.ContainerScope
import unnamed.ContextualHelperFacade
import unnamed.ErrorLogger
import unnamed.FeatureFlags
import unnamed.Flight
import unnamed.FlightBooking
import unnamed.LoggedInStateRepository
import unnamed.NexusBooking
import unnamed.NexusBookingRepository
import unnamed.NextBookingRepository
import unnamed.OnlineCheckinApplicabilityFacade
import unnamed.Passenger
import unnamed.PaidSeatAvailability
import unnamed.PaidSeatAvailabilityRepository
import unnamed.SeatClick
import unnamed.SeatUpgrade
import unnamed.SeatUpgradeRepository
import unnamed.TrackInteraction
import unnamed.TrackingPage
import unnamed.TranslationService
import unnamed.UpgradeStatus
import unnamed.container
import unnamed.currentLocale
import unnamed.intent
import unnamed.isNotNullOrEmpty
import unnamed.postSideEffect
import unnamed.reduce
import unnamed.repeatOnSubscription

class SeatViewModel(
    private val nextBookingRepository: NextBookingRepository,
    private val onlineCheckinApplicabilityFacade: OnlineCheckinApplicabilityFacade,
    private val paidSeatAvailabilityRepository: PaidSeatAvailabilityRepository,
    private val translationService: TranslationService,
    private val loggedInStateRepository: LoggedInStateRepository,
    private val changeSeatLauncherFacade: ChangeSeatLauncherFacade,
    private val featureFlags: FeatureFlags,
    private val seatUpgradeRepository: SeatUpgradeRepository,
    private val contextualHelperFacade: ContextualHelperFacade,
    private val nexusBookingRepository: NexusBookingRepository,
    private val savedStateHandle: SavedStateHandle,
    private val logger: ErrorLogger,
    private val trackInteraction: TrackInteraction,
) : ViewModel(), ContainerHost<SeatViewModel.State, SeatViewModel.Effect> {

    /**
     * Read once at construction; shown whenever no default seat number applies or no usable
     * booking exists.
     */
    private val seatPlaceholder: String = translationService.getSeatPlaceholder()

    /**
     * Starts from State(), with an empty seat and both buttons hidden. collectLatest cancels a
     * refresh that is still running when the logged-in state emits again, so only the newest
     * refresh completes.
     */
    override val container: Container<State, Effect> = container(State()) {
        // A missing key leaves flightId null, which makes loadNextBooking fall back to the next
        // booking instead of a specific flight.
        flightId = savedStateHandle["FlightId"]
        repeatOnSubscription {
            loggedInStateRepository.loggedInState.collectLatest {
                fetchDataAndRefresh()
            }
        }
    }

    private var flightId: String? = null
    /**
     * Written as a side effect of every loadNextBooking call and read later by click handlers, so
     * it reflects the most recent load, not necessarily the one that built the handler.
     */
    private var isHome = false

    // Without a flight id the next booking is shown and tracking reports the home page.
    private suspend fun loadNextBooking(): FlightBooking? = when (val id = flightId) {
        null -> {
            isHome = true
            nextBookingRepository.getNextBooking()
        }
        else -> {
            isHome = false
            nextBookingRepository.findNextBooking(id)
        }
    }

    /**
     * Returns a nexus booking only for a non-cancelled booking whose flight has a nexus reference;
     * a null result sends choose-seat clicks to the MMB branch and hides the upgrade button.
     */
    private suspend fun determineNexus(): NexusBooking? {
        return try {
            val nextBooking = loadNextBooking()?.takeIf { !it.isCancelled }
            val nexusReference = nextBooking?.flight?.nexusReference()
            if (nexusReference != null) {
                nexusBookingRepository.getNexusBooking(nexusReference, currentLocale())
            } else {
                null
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logger.log(Exception("Determine nexus booking failed", e))
            null
        }
    }

    /**
     * Returns null on failure, which refreshChooseSeat treats like an empty list: the button then
     * stays visible unless the flight is checked in or locked.
     */
    private suspend fun getFlightPax(flightBooking: FlightBooking): List<Passenger>? {
        return try {
            nextBookingRepository.getFlightPax(flightBooking.flight.flightId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logger.log(Exception("Failed to call flight pax", e))
            null
        }
    }

    private suspend fun getPaidSeatAvailability(): PaidSeatAvailability? {
        return try {
            // A missing or cancelled booking returns null without calling the API; a null booking
            // reference is sent as an empty string.
            val flight = loadNextBooking()?.takeIf { !it.isCancelled }?.flight ?: return null
            paidSeatAvailabilityRepository.fetch(flight.bookingReference.orEmpty(), flight.flightId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logger.log(Exception("Failed to call paid seat api", e))
            null
        }
    }

    private suspend fun retrieveSeatUpgrade(flight: Flight): SeatUpgrade? {
        return try {
            // Reached only from refreshUpgradeSeat after isUpgradeEligible has required a
            // non-empty reference, so the !! does not throw on that path.
            seatUpgradeRepository.getSeatUpgrade(flight.bookingReference!!, flight.flightId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logger.log(Exception("Failed to call seat upgrade api", e))
            null
        }
    }

    /**
     * The two shared lookups run one after the other before any launch, so all three updaters see
     * the same nexus and paid seat results. coroutineScope returns only after all three children
     * finish, and an uncaught failure in one child cancels its siblings.
     */
    private suspend fun ContainerScope<State, Effect>.fetchDataAndRefresh() = coroutineScope {
        val nexusBooking = determineNexus()
        val paidSeatAvailability = getPaidSeatAvailability()
        launch { refreshSeat(paidSeatAvailability) }
        launch { refreshChooseSeat(nexusBooking, paidSeatAvailability) }
        launch { refreshUpgradeSeat(nexusBooking) }
    }

    private suspend fun ContainerScope<State, Effect>.refreshSeat(paidSeatAvailability: PaidSeatAvailability?) {
        val flightBooking = loadNextBooking()?.takeIf { !it.isCancelled }
        if (flightBooking != null) {
            val flight = flightBooking.flight
            // Example: default seat 12A on a flight with CabinDowngrade status is dropped, so the
            // placeholder shows; with any other status, 12A is shown.
            val defaultSeatNumber =
                paidSeatAvailability?.defaultSeatNumber?.takeIf { flight.upgradeStatus != UpgradeStatus.CabinDowngrade }
            reduce { state.copy(seat = Seat(defaultSeatNumber ?: seatPlaceholder)) }
        } else {
            reduce { state.copy(seat = Seat(seatPlaceholder)) }
        }
    }

    private suspend fun ContainerScope<State, Effect>.refreshChooseSeat(nexusBooking: NexusBooking?, paidSeatAvailability: PaidSeatAvailability?) {
        val flightBooking = loadNextBooking()?.takeIf { !it.isCancelled }
        if (flightBooking != null) {
            val flight = flightBooking.flight
            val flightPax = getFlightPax(flightBooking)
            // True only when the passenger list is non-empty and every passenger passes
            // isApplicable. For example, two passengers with one not applicable gives false, which
            // keeps the button visible unless the flight is checked in or locked.
            val allPaxCheckedInForOnlineCheckin =
                !flightPax.isNullOrEmpty() && flightPax.all { onlineCheckinApplicabilityFacade.isApplicable(flight, it) }

            if (flight.isCheckedIn || flight.isLocked || allPaxCheckedInForOnlineCheckin) {
                reduce {
                    state.copy(chooseSeat = ChooseSeatState.HiddenChooseSeat)
                }
            } else {
                // An empty default seat selects the choose wording and choose tracking keys; a
                // non-empty one selects the change variants.
                val defaultSeatNumber = paidSeatAvailability?.defaultSeatNumber ?: ""
                reduce {
                    state.copy(
                        chooseSeat = ChooseSeatState.Visible(
                            text = translationService.translate(defaultSeatNumber.isNotNullOrEmpty()),
                            onChooseSeatClicked = {
                                intent {
                                    // The lambda captures nexusBooking, flight and seat number as
                                    // they were when this state was built.
                                    chooseSeatClick(nexusBooking, flight, defaultSeatNumber)
                                }
                            },
                        )
                    )
                }
            }
        } else {
            reduce {
                state.copy(chooseSeat = ChooseSeatState.HiddenChooseSeat)
            }
        }
    }

    private suspend fun ContainerScope<State, Effect>.refreshUpgradeSeat(nexusBooking: NexusBooking?) {
        // Any ineligible booking becomes null here, which skips the seat upgrade call entirely and
        // hides the button.
        val flightBooking = loadNextBooking()?.takeIf { isUpgradeEligible(it, nexusBooking) }
        val flight = flightBooking?.flight
        val seatUpgrade = flight?.let { retrieveSeatUpgrade(it) }
        // Either flag being true is enough; a null seatUpgrade from a failed call hides the
        // button.
        if (flight != null && (seatUpgrade?.isOffered == true || seatUpgrade?.isAvailable == true)) {
            reduce {
                state.copy(
                    upgradeSeat = UpgradeState.Visible(
                        onUpgradeSeatClicked = {
                            intent {
                                postUpgradeEffect(flight)
                            }
                        },
                    )
                )
            }
        } else {
            reduce {
                state.copy(upgradeSeat = UpgradeState.HiddenUpgrade)
            }
        }
    }

    /**
     * All six conditions must hold. The upgrade path requires a nexus booking that is present but
     * not eligible, the same case that chooseSeatClick routes to the classic seat page.
     */
    private fun isUpgradeEligible(flightBooking: FlightBooking, nexusBooking: NexusBooking?): Boolean {
        return featureFlags.isSeatUpgradeEnabled() &&
                nexusBooking != null &&
                !nexusBooking.isEligible &&
                !flightBooking.isCancelled &&
                flightBooking.flight.bookingReference.isNotNullOrEmpty() &&
                !flightBooking.flight.isCheckedIn
    }

    private suspend fun ContainerScope<State, Effect>.postUpgradeEffect(flight: Flight) {
        val bookingReference = flight.bookingReference!!
        // isHome is read at click time, so it follows the latest booking load.
        val url = contextualHelperFacade.helpUrl(isHome, bookingReference)
        postSideEffect(Effect.NavigateUpgradeMobileWeb(flight.flightId, bookingReference, url))
    }

    private suspend fun ContainerScope<State, Effect>.chooseSeatClick(
        nexusBooking: NexusBooking?,
        flight: Flight,
        seatNumber: String,
    ) {
        // The tracking page also comes from the latest isHome value, not from the refresh that
        // built the button.
        val page = if (isHome) TrackingPage.HOME else TrackingPage.MANAGE_MY_FLIGHTS
        when {
            // No nexus booking, including a failed lookup, leads to MMB; a missing booking
            // reference makes the click do nothing, with no tracking recorded.
            nexusBooking == null -> {
                val bookingReference = flight.bookingReference
                if (bookingReference != null) {
                    // An empty seat number counts as a choose click, otherwise as a change click;
                    // each branch uses the same rule with its own keys.
                    val trackContextKey = if (seatNumber.isEmpty()) SeatClick.UNKNOWN_CHOOSE_SEAT_CLICK else SeatClick.UNKNOWN_CHANGE_SEAT_CLICK
                    trackInteraction.track(page, trackContextKey.contextDataKey!!)
                    postSideEffect(Effect.NavigateToMmb(changeSeatLauncherFacade.mmbUrl(isHome, bookingReference)))
                }
            }
            // An eligible nexus booking navigates to its own URL and needs no booking reference.
            nexusBooking.isEligible -> {
                val trackContextKey = if (seatNumber.isEmpty()) SeatClick.NEXUS_CHOOSE_SEAT_CLICK else SeatClick.NEXUS_CHANGE_SEAT_CLICK
                trackInteraction.track(page, trackContextKey.contextDataKey!!)
                postSideEffect(Effect.NavigateToNexus(nexusBooking.url))
            }
            else -> {
                val bookingReference = flight.bookingReference
                if (bookingReference != null) {
                    val trackContextKey = if (seatNumber.isEmpty()) SeatClick.CLASSIC_CHOOSE_SEAT_CLICK else SeatClick.CLASSIC_CHANGE_SEAT_CLICK
                    trackInteraction.track(page, trackContextKey.contextDataKey!!)
                    // The second argument is always false on this path.
                    val url = changeSeatLauncherFacade.classicSeatUrl(isHome, false, bookingReference)
                    postSideEffect(Effect.NavigateToChooseSeat(url))
                }
            }
        }
    }

    /**
     * Runs the same refresh that a logged-in state emission triggers, as a separate intent.
     */
    fun refreshData() = intent {
        fetchDataAndRefresh()
    }

    /**
     * The defaults keep the card empty until the first refresh reduces each field.
     */
    data class State(
        val seat: Seat = Seat(),
        val chooseSeat: ChooseSeatState = ChooseSeatState.HiddenChooseSeat,
        val upgradeSeat: UpgradeState = UpgradeState.HiddenUpgrade,
    )

    data class Seat(
        val seatNumber: String = "",
    )

    /**
     * Visible holds a click lambda, and lambdas compare by reference, so Visible states built by
     * different refreshes are never equal.
     */
    sealed interface ChooseSeatState {
        object HiddenChooseSeat : ChooseSeatState
        data class Visible(
            val text: String,
            val onChooseSeatClicked: (() -> Unit),
        ) : ChooseSeatState
    }

    sealed interface UpgradeState {
        object HiddenUpgrade : UpgradeState
        data class Visible(
            val onUpgradeSeatClicked: (() -> Unit) = {},
        ) : UpgradeState
    }

    /**
     * One-off navigation events posted only from click handlers; the nexus URL comes from the
     * booking captured when the button was built, while the other URLs are resolved at click time.
     */
    sealed interface Effect {
        data class NavigateToMmb(val url: String) : Effect
        data class NavigateToNexus(val url: URL) : Effect
        data class NavigateToChooseSeat(val url: String) : Effect
        data class NavigateUpgradeMobileWeb(val flightId: String, val bookingReference: String, val url: String) : Effect
    }

}
