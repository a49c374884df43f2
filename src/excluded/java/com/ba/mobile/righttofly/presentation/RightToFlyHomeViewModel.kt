/*
 * Decides whether the home screen shows a right-to-fly button for the signed-in user's next flight
 * booking, and starts navigation when the button is tapped. The container starts as NotVisible
 * and, while subscribed, re-evaluates on every logged-in state it observes. A logged-out state
 * hides the button. A logged-in state checks the feature flag, loads the next booking, converts it
 * to RightToFlyData and shows it only if the check-in applicability and departure-time checks
 * pass. Errors during those checks are logged and hide the button, while cancellation is rethrown.
 * A click tracks an interaction and posts a navigation side effect carrying the data the UI passed
 * in.
 */
package com.ba.mobile.righttofly.presentation

import androidx.lifecycle.ViewModel
import com.ba.mobile.common.model.shared.Airport
import com.ba.mobile.common.model.shared.AirportCode
import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber
import com.ba.mobile.righttofly.presentation.model.RightToFlyData
import unnamed.AccountManagerFacade
import unnamed.AdobeAnalyticsGlobalDataProvider
import unnamed.AnalyticsContextKey
import unnamed.AnalyticsManager
import unnamed.BookingReference
import unnamed.CheckInApplicability
import unnamed.CheckInApplicabilityRepository
import unnamed.CheckInButtonData
import unnamed.ContainerHost
import unnamed.ErrorLogger
import unnamed.FeatureFlags
import unnamed.FlightBooking
import unnamed.FlightDetails
import unnamed.LoggedInStateRepository
import unnamed.NextBookingRepository
import unnamed.Passenger
import unnamed.SimpleSyntax
import unnamed.TimeProvider
import unnamed.TrackInteraction
import unnamed.TrackingScreen
import unnamed.collectLatest
import unnamed.container
import unnamed.intent
import unnamed.isLoggedIn
import unnamed.postSideEffect
import unnamed.reduce
import unnamed.whileSubscribed
import java.time.OffsetDateTime
import kotlin.coroutines.cancellation.CancellationException

internal class RightToFlyHomeViewModel(
    private val checkInApplicabilityRepository: CheckInApplicabilityRepository,
    private val nextBookingRepository: NextBookingRepository,
    private val trackInteraction: TrackInteraction,
    private val accountManagerFacade: AccountManagerFacade,
    private val featureFlags: FeatureFlags,
    private val analyticsManager: AnalyticsManager,
    private val adobeAnalyticsGlobalDataProvider: AdobeAnalyticsGlobalDataProvider,
    private val loggedInStateRepository: LoggedInStateRepository,
    private val logger: ErrorLogger,
    private val now: TimeProvider<OffsetDateTime>,
) : ViewModel(),
    ContainerHost<RightToFlyHomeViewModel.State, RightToFlyHomeViewModel.SideEffect> {

    sealed interface State {
        data class Visible(val rightToFlyData: RightToFlyData) : State

        data object NotVisible : State
    }

    sealed interface SideEffect {
        data class NavigateToRightToFlyActivity(val rightToFlyData: RightToFlyData) : SideEffect
    }

    override val container = container<State, SideEffect>(State.NotVisible) {
        whileSubscribed {
            // Each logged-in emission runs the whole evaluation again, so the tracking call in
            // displayButton can fire once per emission that ends Visible.
            loggedInStateRepository.observe().collectLatest { loggedInState ->
                if (loggedInState.isLoggedIn()) {
                    showButtonIfEnabled()
                } else {
                    reduce { State.NotVisible }
                }
            }
        }
    }

    private suspend fun SimpleSyntax<State, SideEffect>.showButtonIfEnabled() {
        if (isFeatureDisabled()) {
            reduce { State.NotVisible }
        } else {
            handleNextBooking()
        }
    }

    private suspend fun SimpleSyntax<State, SideEffect>.displayButton(
        nextBooking: FlightBooking,
        rightToFlyData: RightToFlyData,
    ) {
        // Exceptions are logged and hide the button. This includes the non-null assertions in
        // toCheckInButtonData.
        runCatching {
            // The analytics event is sent only on the path that reduces to Visible, and it is sent
            // before the reduce.
            if (isDisplayable(nextBooking, rightToFlyData)) {
                trackGetReadyToFly()
                reduce { State.Visible(rightToFlyData) }
            } else {
                reduce { State.NotVisible }
            }
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            logger.log(throwable)
            reduce { State.NotVisible }
        }
    }

    /**
     * Outside the check-in window the repository is not called and null makes isDisplayable false.
     * As a result, the non-null assertions in toCheckInButtonData are only reached inside the
     * window.
     */
    private suspend fun checkInApplicability(flightBooking: FlightBooking): CheckInApplicability? =
        if (isWithinCheckInWindow(flightBooking.departureTime())) {
            checkInApplicabilityRepository.checkInApplicability(flightBooking.toCheckInButtonData())
        } else {
            null
        }

    private suspend fun SimpleSyntax<State, SideEffect>.handleNextBooking() {
        // A missing booking and a null booking() are treated the same way, and both hide the
        // button.
        val nextBooking = nextBookingRepository.getNextBooking()?.booking()
        if (nextBooking == null) {
            reduce { State.NotVisible }
            return
        }

        val data = nextBooking.toRightToFlyData()
        if (data == null) {
            reduce { State.NotVisible }
            return
        }

        displayButton(nextBooking, data)
    }

    private fun isFeatureDisabled(): Boolean {
        return !featureFlags.isRightToFlyEnabled()
    }

    /**
     * Both time checks use the same checkInWindowHours value. For example, with 24 hours and a
     * departure 10 hours from now, departure minus 24h is before now and departure is before now
     * plus 24h, so both checks pass. A departure that has already passed also passes both time
     * checks and is filtered only by isApplicable and isCheckedIn.
     */
    private suspend fun isDisplayable(nextBooking: FlightBooking, rightToFlyData: RightToFlyData?): Boolean {
        val checkInApplicability = checkInApplicability(nextBooking)

        return !(
            checkInApplicability == null ||
                !checkInApplicability.isApplicable ||
                nextBooking.isCheckedIn ||
                !nextBooking.isDepartingWithin(hours = featureFlags.checkInWindowHours()) ||
                rightToFlyData == null
            )
    }

    /**
     * isBefore is strict, so a departure exactly at now plus hours counts as not departing within
     * the window.
     */
    private fun FlightBooking.isDepartingWithin(hours: Int): Boolean {
        return departureTime().isBefore(now().plusHours(hours.toLong()))
    }

    /**
     * This handler does not read the current state. It forwards whatever RightToFlyData the caller
     * supplies.
     */
    fun onButtonClicked(rightToFlyData: RightToFlyData) = intent {
        trackWarningClick()
        postSideEffect(SideEffect.NavigateToRightToFlyActivity(rightToFlyData))
    }

    @Suppress("MaxLineLength")
    private fun FlightBooking.toCheckInButtonData(): CheckInButtonData {
        // The single passenger is built from the account holder's profile data, with the primary
        // flag and ticket number taken from the booking.
        val passengers = listOf(
            Passenger(
                title = accountManagerFacade.getTitle(),
                firstName = accountManagerFacade.getFirstName(),
                lastName = accountManagerFacade.getLastName(),
                primary = isPrimary(),
                ticketNumber = ticketNumber(),
            ),
        )

        // Any of these assertions throws when the booking field is null. The exception reaches
        // displayButton's onFailure, which logs it and hides the button.
        val flightDetailsAdapter = FlightDetails(
            origin = originCode()!!,
            departureDateTime = departureTime().toLocalDateTime(),
            destination = destinationCode()!!,
            departureTerminal = terminal()!!,
            carrierCode = flight().carrierCode()!!,
            flightNumber = flight().flightNumberCode()!!,
            flightStatus = null,
        )
        val bookingReference = BookingReference(reference()!!, bookingCode()!!)

        // On the path through checkInApplicability this is always true, because that method only
        // calls here inside the window.
        return CheckInButtonData(
            passengers = passengers,
            flightDetails = flightDetailsAdapter,
            bookingReference = bookingReference,
            isOpen = !isFinished(),
            isInsideCheckinWindow = isWithinCheckInWindow(departureTime()),
        )
    }

    private fun FlightBooking.toRightToFlyData(): RightToFlyData? {
        val ref = reference()
        val origin = originCode()
        val destination = destinationCode()
        val carrierCode = flight().carrierCode()
        val flightNumber = flight().flightNumber()

        // Any missing (null) field or any two equal entries make this return null.
        if (listOf(ref, origin, destination, carrierCode, flightNumber).contains(null) ||
            !hasUniqueValues(
                listOf(
                    ref,
                    origin?.let { AirportCode(it) },
                    destination?.let { AirportCode(it) },
                    carrierCode?.let { CarrierCode(it) },
                    flightNumber?.let { FlightNumber(it) },
                ),
            )
        ) {
            return null
        }

        // The assertions here cannot fail, because the check above has already returned null for
        // any null field. Names, countries and terminal are passed through without a null check.
        return RightToFlyData(
            bookingReference = ref!!,
            origin = Airport(
                code = origin!!,
                name = originName(),
                country = originCountry(),
            ),
            destination = Airport(
                code = destination!!,
                name = destinationName(),
                country = destinationCountry(),
            ),
            departureDateTime = departureTime().toLocalDateTime(),
            carrierCode = carrierCode!!,
            flightNumber = flightNumber!!,
            terminal = terminal(),
        )
    }

    /**
     * The event is tagged with the SECTION key as its screen name and an overlay message, together
     * with the current global analytics data.
     */
    private fun trackGetReadyToFly() {
        analyticsManager.track(
            screenName = AnalyticsContextKey.SECTION.contextDataKey,
            contextData = mapOf(AnalyticsContextKey.OVERLAY_MESSAGE.contextDataKey to "App: Home: Get Ready To Fly"),
            globalData = adobeAnalyticsGlobalDataProvider.globalData(),
        )
    }

    private fun trackWarningClick() {
        trackInteraction.track(
            TrackingScreen.HOME,
            AnalyticsContextKey.RTF_WARNING_ON_CLICK.contextDataKey,
        )
    }

    /**
     * Example with a 24-hour window: a departure 20 hours away gives now minus 4h, which is less
     * than now, so the result is true. A departure exactly 24 hours away equals now and gives
     * false.
     */
    private fun isWithinCheckInWindow(time: OffsetDateTime): Boolean {
        return time.minusHours(
            featureFlags.checkInWindowHours().toLong(),
        ) < now()
    }

    /**
     * The Set drops duplicates under each element's equals. Five entries with two equal give a set
     * size of 4 against a list size of 5, so the result is false.
     */
    private fun hasUniqueValues(list: List<Any?>): Boolean =
        list.toSet().size == list.size
}
