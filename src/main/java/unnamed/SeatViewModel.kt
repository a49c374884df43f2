/*
 * Shows the seat section for a booking: the seat number, a choose or change seat button and an
 * upgrade offer, all kept in an Orbit container. While the screen is subscribed, each event from
 * loggedInStateRepository starts fetchDataAndRefresh, and collectLatest cancels any fetch still
 * running. That method loads the nexus booking, check-in data and paid seat data one after
 * another, then runs three concurrent refreshers that each reduce their own State field. Every
 * loader reloads the next flight itself, and each load also sets isFromHome, which the click
 * handlers read later to choose the analytics section and link format.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn
import java.net.URL
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container

class SeatViewModel(
    private val nextBookingRepository                   : NextBookingRepository,
    private val onlineCheckinApplicabilityFacade        : CheckInEligibility,
    private val paidSeatAvailabilityRepository          : PaidSeatAvailabilityRepository,
    private val retrieveCheckInDataUseCase              : FlightBookingRepository,
    private val translationService                      : SeatSelectionLabels,
    private val loggedInStateRepository                 : LoggedInStateRepository,
    private val changeSeatLauncherFacade                : ChangeSeatLauncherFacade,
    private val featureFlags                            : FeatureFlags,
    private val seatUpgradeRepository                   : SeatUpgradeRepository,
    private val contextualHelperFacade                  : ContextualHelperFacade,
    private val nexusBookingRepository                  : NexusBookingRepository,
    private val savedStateHandle                        : SavedStateHandle,
    private val logger                                  : Logger,
    private val trackInteraction                        : TrackInteraction,
    private val checkInStatusUseCase                    : CheckInStatusUseCase,
) : ViewModel(), ContainerHost<SeatViewModel.State, SeatViewModel.SideEffect> {

    /**
     * Read from the saved state key "FlightId" when the container starts; null means no single
     * flight was requested, so loadNextFlight asks for all boarding statuses.
     */
    private var flightId                           : String? = null
    /**
     * Written on every loadNextFlight call and read when a button is clicked, so it reflects the
     * most recent load, not the one that built the button.
     */
    internal var isFromHome                        = false

    /**
     * Fetched once at construction and reused as the seat text whenever no seat can be resolved.
     */
    private val fallbackText = translationService.getDefaultSeatLabel()

    override val container: Container<State, SideEffect> =
        container(State()) {
            // Runs inside the container's onCreate block, so flightId is set before any refresh
            // reads it.
            flightId = savedStateHandle.get<String>("FlightId")

            // Collection stops when the last subscriber leaves and starts again on resubscription.
            repeatOnSubscription {
                loggedInStateRepository.uiEvents.collectLatest {
                    fetchDataAndRefresh()
                }
            }
        }

    /**
     * Chooses between the all-flights and single-flight repository calls, and records which one
     * was used in isFromHome as a side effect.
     */
    private suspend fun loadNextFlight(): NextBookingResponse? {
        return if (flightId == null) {
            isFromHome = true
            nextBookingRepository.loadAllBoardingStatuses()
        } else {
            isFromHome = false
            nextBookingRepository.loadBoardingStatus(flightId!!)
        }
    }

    private suspend fun determineNexus(): NexusBooking? {
        // The `?: return null` inside the inline runCatching block returns from determineNexus
        // itself, so a missing or cancelled booking gives null without being logged as a failure.
        return runCatching {
            val mmbCode = loadNextFlight()?.takeUnless { it.isCancelled }?.booking?.mmbCode
                ?: return null
            nexusBookingRepository.determineNexus(mmbCode, LocaleResolver.resolveLocale())
        }.onFailure {
            // Cancellation is rethrown so that collectLatest and coroutineScope can still stop
            // this work; any other error is logged and turned into null.
            if (it is CancellationException) throw it
            logger.logException(Exception("Determine nexus booking failed", it))
        }.getOrNull()
    }

    suspend fun SeatContainerScope.fetchDataAndRefresh(isExplicitRefresh: Boolean = false) {
        // Force a refresh if we were explicitly asked to do so, or if the check-in status use case reports it.
        val forceRefresh = isExplicitRefresh || checkInStatusUseCase.isAvailable()
        // The refreshing flag is cleared only when the use case reports it available, at the same
        // time forceRefresh picks that up.
        if (checkInStatusUseCase.isAvailable()) checkInStatusUseCase.setRefreshing(false)

        // The three loads run in order before any refresher starts; coroutineScope then waits for
        // all three launched refreshers, and if one throws the others are cancelled.
        coroutineScope {
            val nexusBooking = determineNexus()
            val checkInApplicability = getCheckInApplicability(forceRefresh = forceRefresh)
            val paidSeatAvailability = getPaidSeatAvailability(forceRefresh = forceRefresh)

            // Each refresher reduces only its own field through state.copy on the current state,
            // so concurrent reductions keep each other's fields.
            launch { refreshSeat(checkInApplicability, paidSeatAvailability) }
            launch { refreshChooseSeat(nexusBooking, checkInApplicability, paidSeatAvailability) }
            launch { refreshUpgradeSeat(nexusBooking) }
        }
    }

    /**
     * Returns null for no flight, a cancelled flight or a failed call; only the last of these is
     * logged.
     */
    suspend fun SeatContainerScope.getCheckInApplicability(forceRefresh: Boolean): CheckInApplicability? {
        return runCatching {
            val flightBooking = loadNextFlight()?.takeUnless { it.isCancelled }?.booking
                ?: return null
            retrieveCheckInDataUseCase.loadFlightBooking(flightBooking = flightBooking, forceRefresh = forceRefresh)
        }.onFailure {
            if (it is CancellationException) throw it
            logger.logException(Exception("Failed to call check-in applicability api", it))
        }.getOrNull()
    }

    /**
     * Passes only the flight id; a failure is logged and gives null, which refreshChooseSeat
     * treats the same as an empty passenger list.
     */
    suspend fun SeatContainerScope.getFlightPax(flightBooking: NextBookingResponse): List<PassengerForMobileCheckIn>? {
        return runCatching {
            nextBookingRepository.loadFlightPassengers(flightBooking.booking.flightId)
        }.onFailure {
            if (it is CancellationException) throw it
            logger.logException(Exception("Failed to call flight pax", it))
        }.getOrNull()
    }

    /**
     * A missing booking reference is sent to the repository as an empty string instead of skipping
     * the call.
     */
    suspend fun SeatContainerScope.getPaidSeatAvailability(forceRefresh: Boolean): PaidSeatAvailability? {
        return runCatching {
            val flightBooking = loadNextFlight()?.takeUnless { it.isCancelled }
                ?.booking
                ?: return null

            paidSeatAvailabilityRepository.getPaidSeatAvailability(
                bookingReference = flightBooking.bookingReference.orEmpty(),
                flightId    = flightBooking.flightId,
                forceRefresh= forceRefresh
            )
        }.onFailure {
            if (it is CancellationException) throw it
            logger.logException(Exception("Failed to call paid seat api", it))
        }.getOrNull()
    }

    /**
     * Priority is check-in seat number, then check-in seat label, then the paid seat, then
     * fallback. Example: with no check-in details, paid seat "12A" and disruption CabinDowngrade,
     * the paid seat is dropped and fallback is returned.
     */
    fun resolveSeatNumber(
        checkInApplicability: CheckInApplicability?,
        paidSeatAvailability: PaidSeatAvailability?,
        flightBooking: FlightBooking,
        fallback: String
    ): String {
        val paidAllocated = paidSeatAvailability
            ?.seatNumber
            ?.takeIf { flightBooking.disruptionStatus != BookingImpactType.CabinDowngrade }

        return checkInApplicability?.passengerCheckInDetails?.seatNumber
            ?: checkInApplicability?.passengerCheckInDetails?.seatLabel
            ?: paidAllocated
            ?: fallback
    }

    suspend fun SeatContainerScope.refreshChooseSeat(
        nexusBooking: NexusBooking?,
        checkInApplicability: CheckInApplicability?,
        paidSeatAvailability: PaidSeatAvailability?
    ) {
        // Unlike refreshSeat, this keeps the whole response because getFlightPax needs it.
        val nextFlightBooking = loadNextFlight()?.takeUnless { it.isCancelled }

        if (nextFlightBooking == null) {
            reduce { state.copy(chooseSeat = ChooseSeatVisibility.ChooseSeatHidden) }
            return
        }

        // With the isCheckInOpen flag the button depends only on an allocated seat from check-in
        // data, and missing data counts as not allocated.
        val checkedInAndAssignedSeat = if (featureFlags.isCheckInOpen) {
            checkInApplicability?.passengerCheckInDetails?.isSeatAllocated ?: false
        } else {
            val flightPax = getFlightPax(nextFlightBooking)
            val haveFlightPax = !flightPax.isNullOrEmpty()
            // all on an empty list is true, but haveFlightPax is then false, so an empty or failed
            // passenger list still offers the choice. Example: before both check-in times with two
            // passengers, one ineligible, the result is true.
            val allEligible = flightPax.orEmpty().all {
                onlineCheckinApplicabilityFacade.isEligible(nextFlightBooking.booking, it)
            }
            // Offer the seat choice when not every passenger can check in online and neither check-in time has passed.
            !nextFlightBooking.booking.isAfterCheckInOpenTime &&
                !nextFlightBooking.booking.isAfterCheckInCloseTime &&
                !(haveFlightPax && allEligible)
        }

        // Both a seat allocated at check-in and the else branch's pre-check-in case lead here and
        // show the button.
        if (checkedInAndAssignedSeat) {
            val nextFlight = nextFlightBooking.booking
            // An empty fallback makes an unresolved seat read as "no seat", which picks the choose
            // (not change) label and analytics keys.
            val availableSeat = resolveSeatNumber(
                checkInApplicability = checkInApplicability,
                paidSeatAvailability = paidSeatAvailability,
                flightBooking = nextFlight,
                fallback = ""
            )
            showChooseSeatForFlight(nexusBooking, nextFlight, availableSeat)
        } else {
            reduce { state.copy(chooseSeat = ChooseSeatVisibility.ChooseSeatHidden) }
        }
    }

    suspend fun SeatContainerScope.refreshSeat(
        checkInApplicability: CheckInApplicability?,
        paidSeatAvailability: PaidSeatAvailability?
    ) {
        // Unlike refreshChooseSeat, a missing or cancelled flight still shows fallback text rather
        // than hiding the section.
        val nextFlight = loadNextFlight()?.takeUnless { it.isCancelled }?.booking
        if (nextFlight != null) {
            val seatNumber = resolveSeatNumber(
                checkInApplicability = checkInApplicability,
                paidSeatAvailability = paidSeatAvailability,
                flightBooking        = nextFlight,
                fallback             = fallbackText
            )
            reduce { state.copy(seat = Seat(seatNumber)) }
        } else {
            reduce { state.copy(seat = Seat(fallbackText)) }
        }
    }

    suspend fun SeatContainerScope.refreshUpgradeSeat(
        nexusBooking: NexusBooking?
    ) {
        // Cancelled flights are not filtered here because shouldShowUpgrade already rejects them.
        val nextFlight = loadNextFlight()
        val nextFlightForUpgrade = nextFlight
            ?.takeIf { shouldShowUpgrade(it, nexusBooking) }
            ?.booking

        if (nextFlightForUpgrade != null) {
            val seatUpgradeResult = retrieveSeatUpgrade(nextFlightForUpgrade)
            // Hidden when the upgrade call fails or returns null, and also when neither
            // pouEligible nor standardUpgradeAvailable is set.
            if (
                seatUpgradeResult != null &&
                (seatUpgradeResult.pouEligible || seatUpgradeResult.standardUpgradeAvailable)
            ) {
                // The click lambda starts a new intent, so navigation runs outside this refresh
                // and after it has finished.
                reduce { state.copy(
                    upgradeSeat = UpgradeSeatState.Visible(
                        onUpgradeSeatClicked = { intent { emitUpgradeMobileWeb(nextFlightForUpgrade) } }
                    )
                ) }
                // Returns early so that the hide below runs only on the paths that did not show
                // the offer.
                return
            }
        }

        reduce { state.copy(upgradeSeat = UpgradeSeatState.UpgradeSeatHidden) }
    }

    /**
     * Returns the intent's Job so callers can wait for or cancel the refresh; the explicit flag
     * forces the repositories to reload.
     */
    fun refreshData(): Job = intent {
        fetchDataAndRefresh(isExplicitRefresh = true)
    }

    /**
     * Short-circuit order matters: nexusBooking is null-checked before isAvailable is read. The
     * upgrade is offered only when a nexus booking exists but is not available.
     */
    fun shouldShowUpgrade(
        nextFlight: NextBookingResponse,
        nexusBooking: NexusBooking?
    ): Boolean = with(nextFlight) {
        featureFlags.isVoucherApplied &&
        nexusBooking != null &&
        !nexusBooking.isAvailable                       &&
        !isCancelled                                    &&
        booking.bookingReference.isNotNullOrEmpty()     &&
        !booking.isAfterCheckInOpenTime
    }

    /**
     * Reached only through refreshUpgradeSeat after shouldShowUpgrade has checked the booking
     * reference with isNotNullOrEmpty, which the `!!` here relies on.
     */
    private suspend fun retrieveSeatUpgrade(nextFlight: FlightBooking): SeatUpgradeResult? {
        return runCatching {
            seatUpgradeRepository.getSeatUpgrade(nextFlight.bookingReference!!, nextFlight.flightId)
        }.onFailure {
            if (it is CancellationException) throw it
            logger.logException(Exception("Failed to call seat upgrade api", it))
        }.getOrNull()
    }

    /**
     * The label choice depends only on whether seatNumber is non-empty; the click lambda captures
     * the nexus booking, flight and seat from this refresh.
     */
    suspend fun SeatContainerScope.showChooseSeatForFlight(
        nexusBooking: NexusBooking?,
        flight: FlightBooking,
        seatNumber: String
    ) {
        reduce {
            state.copy(chooseSeat = ChooseSeatVisibility.Visible(
                text = translationService.getSeatLabel(seatNumber.isNotNullOrEmpty()),
                onChooseSeatClicked = { intent { handleChooseSeatClick(nexusBooking, flight, seatNumber) } },
            ))
        }
    }

    /**
     * Routes by nexus state: no nexus booking opens MMB, an available one opens its URL, and an
     * unavailable one opens the classic choose seat link. Choose keys are tracked for an empty
     * seat and change keys otherwise.
     */
    suspend fun SeatContainerScope.handleChooseSeatClick(
        nexusBooking: NexusBooking?,
        flight: FlightBooking,
        seatNumber: String
    ) {
        if (nexusBooking == null) {
            // Without a booking reference nothing is tracked or posted, so the click does nothing;
            // the classic branch below behaves the same way.
            flight.bookingReference?.let {
                val appSection = if (isFromHome) AppSection.HOME else AppSection.MANAGE_MY_FLIGHTS
                val analyticsKey = if (seatNumber.isEmpty()) {
                    TrackingKey.UNKNOWN_CHOOSE_SEAT_CLICK.contextDataKey
                } else {
                    TrackingKey.UNKNOWN_CHANGE_SEAT_CLICK.contextDataKey
                }
                trackInteraction.with(appSection, analyticsKey!!)
                postSideEffect(
                    SideEffect.NavigateToMmb(changeSeatLauncherFacade.formatHomeReference(isFromHome, it))
                )
            }
        } else if (nexusBooking.isAvailable) {
            val appSection = if (isFromHome) AppSection.HOME else AppSection.MANAGE_MY_FLIGHTS
            val analyticsKey = if (seatNumber.isEmpty()) {
                TrackingKey.NEXUS_CHOOSE_SEAT_CLICK.contextDataKey
            } else {
                TrackingKey.NEXUS_CHANGE_SEAT_CLICK.contextDataKey
            }
            trackInteraction.with(appSection, analyticsKey!!)
            postSideEffect(SideEffect.NavigateToNexus(nexusBooking.url))
        } else {
            flight.bookingReference?.let {
                val appSection = if (isFromHome) AppSection.HOME else AppSection.MANAGE_MY_FLIGHTS
                val analyticsKey = if (seatNumber.isEmpty()) {
                    TrackingKey.CLASSIC_CHOOSE_SEAT_CLICK.contextDataKey
                } else {
                    TrackingKey.CLASSIC_CHANGE_SEAT_CLICK.contextDataKey
                }
                trackInteraction.with(appSection, analyticsKey!!)
                postSideEffect(
                    SideEffect.NavigateToChooseSeat(changeSeatLauncherFacade.formatReference(isFromHome, false, it))
                )
            }
        }
    }

    /**
     * Like retrieveSeatUpgrade, this is reached only from the upgrade button, which is built only
     * after shouldShowUpgrade has checked the booking reference.
     */
    private suspend fun SeatContainerScope.emitUpgradeMobileWeb(flight: FlightBooking) {
        val destinationUrl = contextualHelperFacade.getBookingLink(isFromHome, flight.bookingReference!!)
        postSideEffect(
            SideEffect.NavigateUpgradeMobileWeb(
                flightId         = flight.flightId,
                bookingReference = flight.bookingReference,
                url              = destinationUrl
            )
        )
    }


    /**
     * One-shot navigation events, posted through postSideEffect instead of State so they are not
     * replayed from state.
     */
    sealed interface SideEffect {

        data class NavigateToNexus(
            val url: URL
        ) : SideEffect

        data class NavigateToMmb(
            val url: String
        ) : SideEffect

        data class NavigateToChooseSeat(
            val url: String
        ) : SideEffect

        data class NavigateUpgradeMobileWeb(
            val flightId: String,
            val bookingReference: String,
            val url: String
        ) : SideEffect
    }

    /**
     * Before the first refresh the seat text is empty and both buttons are hidden.
     */
    data class State(
        val seat: Seat = Seat(),
        val chooseSeat: ChooseSeatVisibility = ChooseSeatVisibility.ChooseSeatHidden,
        val upgradeSeat: UpgradeSeatState = UpgradeSeatState.UpgradeSeatHidden,
    )

    data class Seat(val text: String = "")

    sealed interface UpgradeSeatState {
        object UpgradeSeatHidden : UpgradeSeatState
        /**
         * Holds a click lambda; lambdas compare by reference, so each refresh yields a State that
         * is not equal to the previous one.
         */
        data class Visible(
            val onUpgradeSeatClicked: () -> Unit = {},
        ) : UpgradeSeatState
    }

    sealed interface ChooseSeatVisibility {
        object ChooseSeatHidden : ChooseSeatVisibility
        /**
         * The text comes from getSeatLabel; the lambda carries the routing data captured in
         * showChooseSeatForFlight.
         */
        data class Visible(
            val text: String,
            val onChooseSeatClicked: () -> Unit,
        ) : ChooseSeatVisibility
    }
}

/**
 * The extension functions use this receiver to call reduce and postSideEffect, so they can run
 * only inside intent or container blocks.
 */
internal typealias SeatContainerScope = Syntax<SeatViewModel.State, SeatViewModel.SideEffect>
