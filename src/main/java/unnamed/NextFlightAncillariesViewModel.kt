/*
 * Decides whether to offer a paid seat and/or a cabin upgrade for the user's next flight, and
 * exposes the result as Orbit MVI state. On creation the container reads an optional flight id
 * from saved state, and while the UI is subscribed it reruns a refresh on every login-state
 * emission. Each refresh resolves the next flight, asks the nexus repository about its booking,
 * filters the flight, then queries the paid-seat and upgrade repositories and reduces to Visible
 * or Hidden. Failed remote calls are logged and treated as absent. Tapping the upgrade offer posts
 * a navigation side effect that carries a booking link.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.annotation.OrbitExperimental
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container

@OptIn(OrbitExperimental::class)
class NextFlightAncillariesViewModel(
    private val nextBookingRepository: NextBookingRepository,
    private val paidSeatAvailabilityRepository: PaidSeatAvailabilityRepository,
    private val seatUpgradeRepository: SeatUpgradeRepository,
    private val nextFlightAncillariesTranslationService: NextFlightAncillariesTranslationService,
    private val featureFlags: FeatureFlags,
    private val changeSeatLauncherFacade: ChangeSeatLauncherFacade,
    private val contextualHelperFacade: ContextualHelperFacade,
    private val loggedInStateRepository: LoggedInStateRepository,
    private val savedStateHandle: SavedStateHandle,
    private val nexusBookingRepository: NexusBookingRepository
) : ViewModel(), ContainerHost<NextFlightAncillariesViewModel.State, NextFlightAncillariesViewModel.SideEffect> {

    /**
     * Set once in the container's creation block, before any refresh runs; null makes
     * getNextFlight fall back to the repository's default next flight.
     */
    private var flightId: String? = null

    override val container: Container<State, SideEffect> =
        container(initialState = State.Hidden) {
            flightId = savedStateHandle.get<String>("FlightId")
            // Collection runs only while the container has subscribers, so login changes made
            // while the screen is not observed trigger no refresh until it is observed again.
            repeatOnSubscription {
                loggedInStateRepository.loginState.collectLatest {
                    refreshData()
                }
            }
        }

    /**
     * The next flight is looked up twice per refresh, once inside determineNexus and once inside
     * refreshScreen.
     */
    fun refreshData() = intent {
        val nexusBooking = determineNexus()
        refreshScreen(nexusBooking)
    }

    private suspend fun getNextFlight(): NextFlight? {
        val flightId = flightId
        return if (flightId != null) {
            nextBookingRepository.getNextFlightById(flightId)
        } else {
            nextBookingRepository.getNextFlight()
        }
    }

    /**
     * Any failure, including one from getNextFlight, becomes null, and a null result never hides
     * the offers in refreshScreen.
     */
    private suspend fun Syntax<State, SideEffect>.determineNexus(): NexusBooking? = try {
        val nextFlight = getNextFlight()

        nextFlight?.booking?.mmbCode?.let { mmbCode ->
            nexusBookingRepository.determineNexus(mmbCode, LocaleResolver.resolveLocale())
        }
    } catch (error: Throwable) {
        Logger.e(error, "Determine nexus booking failed")
        null
    }

    private suspend fun Syntax<State, SideEffect>.refreshScreen(nexusBooking: NexusBooking?) {
        // A flight qualifies only if it is not cancelled, the nexus booking is not available (null
        // or false passes, true hides), it has a booking reference, and check-in has not opened.
        // For example, with a nexus isAvailable of true the screen becomes Hidden whatever the
        // seat data.
        val flight = with(getNextFlight()) {
            this
                ?.takeIf { getNextFlight -> getNextFlight.isCancelled.not() && nexusBooking?.isAvailable != true }
                ?.booking
                ?.takeIf { isRTS -> isRTS.bookingReference != null && isRTS.isAfterCheckInOpenTime.not() }
        }

        if (flight == null) {
            reduce {  State.Hidden }
            return
        }

        val paidSeatData = retrievePaidSeatAvailability(flight)?.let { paidSeatAvailability ->
            paidSeatFor(paidSeatAvailability, flight)
        }

        // The upgrade API is called only when the voucher flag is on; otherwise upgradeData stays
        // null.
        val upgradeData = when {
            featureFlags.isVoucherApplied -> retrieveSeatUpgrade(flight)?.let { seatUpgrade ->
                upgradeDataFor(seatUpgrade, flight)
            }
            else -> null
        }

        // Visible therefore always carries at least one non-null offer.
        val shouldShowAtAll = paidSeatData != null || upgradeData != null

        when {
            shouldShowAtAll -> reduce {  State.Visible(paidSeatData, upgradeData) }
            else -> reduce {  State.Hidden }
        }
    }

    private suspend fun retrievePaidSeatAvailability(flight: FlightBooking): PaidSeatAvailability? = try {
        // The non-null assertion holds because refreshScreen only passes flights whose booking
        // reference is non-null.
        paidSeatAvailabilityRepository.getPaidSeatAvailability(flight.bookingReference!!, flight.flightId)
    } catch (error: Throwable) {
        Logger.e(error, "Failed to call paid seat api")
        null
    }

    private suspend fun retrieveSeatUpgrade(flight: FlightBooking): SeatUpgradeResult? = try {
        seatUpgradeRepository.getSeatUpgrade(flight.bookingReference!!, flight.flightId)
    } catch (error: Throwable) {
        Logger.e(error, "Failed to call seat upgrade api")
        null
    }

    /**
     * Any unavailable, sold-out, blocked or empty result hides the paid-seat offer; otherwise the
     * cheapest seat sets the button text.
     */
    private fun paidSeatFor(paidSeatAvailability: PaidSeatAvailability, flight: FlightBooking) = when {
        paidSeatAvailability.isAvailable.not() -> null
        paidSeatAvailability.isSoldOut -> null
        paidSeatAvailability.isBlocked -> null
        paidSeatAvailability.seats.isEmpty() -> null
        else -> {
            // Sorting ascending by amount and taking the first picks the lowest fare, e.g. fares
            // of 12.0 and 8.5 yield a button priced at 8.5.
            paidSeatAvailability.seats.sortedBy { flightFare ->
                flightFare.amount
            }.first().let { flightFare ->
                PaidSeat(
                    seatButtonText = nextFlightAncillariesTranslationService.formatPrice(
                        flightFare.currency!!,
                        flightFare.amount!!
                    ),
                    seatButtonOnClick = {
                        changeSeatLauncherFacade.setBookingReference(flight.bookingReference!!)
                    }
                )
            }
        }
    }

    private fun upgradeDataFor(seatUpgradeResult: SeatUpgradeResult, flight: FlightBooking) =
        with(seatUpgradeResult) {
            // All four upgrade fields must be present, because the formatted text needs the cabin
            // name, currency and price together.
            if (pouEligible && offerPrice != null && upgradeCabinName != null && currency != null) {
                UpgradeData(
                    upgradeButtonText = nextFlightAncillariesTranslationService.formatUpgradeCabinPrice(
                        upgradeCabinName,
                        currency,
                        offerPrice
                    ),
                    upgradeButtonOnClick = { intent { upgradeToMobileWeb(flight) } },
                    seatUpgradeCabinName = upgradeCabinName
                )
            } else {
                null
            }
        }

    /**
     * Runs in its own intent when the upgrade button is tapped, not during the refresh.
     */
    private suspend fun Syntax<State, SideEffect>.upgradeToMobileWeb(
        flight: FlightBooking
    ) {
        val mmbCode = flight.bookingReference ?: ""
        // The link is built with isHome set to true and the booking reference from the flight.
        val url = contextualHelperFacade.getBookingLink(
            isHome = true,
            bookingReference = mmbCode
        )

        postSideEffect(
            SideEffect.NavigateUpgradeMobileWeb(
                flightId = flight.flightId,
                bookingReference = mmbCode,
                url = url
            )
        )
    }

    sealed interface State {

        /**
         * Used as the initial state and whenever the flight does not qualify or neither offer is
         * available.
         */
        object Hidden : State

        data class Visible(
            val paidSeatData: PaidSeat?,
            val upgradeData: UpgradeData?
        ) : State
    }

    data class PaidSeat(
        val seatButtonText: String,
        val seatButtonOnClick: () -> Unit
    ) {

        // The click handler is left out of equality
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PaidSeat

            return seatButtonText == other.seatButtonText
        }

        /**
         * Matches equals by hashing only the text, so two instances differing only in their click
         * lambdas stay equal and hash alike.
         */
        override fun hashCode(): Int = seatButtonText.hashCode()
    }

    data class UpgradeData(
        val upgradeButtonText: String,
        val upgradeButtonOnClick: () -> Unit,
        val seatUpgradeCabinName: String?
    ) {

        // The click handler is left out of equality
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as UpgradeData

            // The click lambda is rebuilt on every refresh, so only text and cabin name decide
            // whether a new Visible state counts as a change.
            if (upgradeButtonText != other.upgradeButtonText) return false
            if (seatUpgradeCabinName != other.seatUpgradeCabinName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = upgradeButtonText.hashCode()
            // Combines the two compared fields with the usual 31 multiplier; a null cabin name
            // contributes 0.
            result = 31 * result + (seatUpgradeCabinName?.hashCode() ?: 0)
            return result
        }
    }

    sealed interface SideEffect {

        /**
         * Posted once per upgrade tap, with the flight id, the booking reference used to build the
         * link, and the link itself.
         */
        data class NavigateUpgradeMobileWeb(
            val flightId: String,
            val bookingReference: String,
            val url: String
        ) : SideEffect
    }
}
