/*
 * Runs the upcoming-flights screen with an Orbit MVI container. Its state is either "no bookings"
 * or a list of booking records built from next-booking data. Navigation, share, error and outage
 * events go to the UI as one-off side effects. On each subscription it loads bookings, shows an
 * outage banner if the facade returns one and tracks the screen. It then keeps collecting a
 * repository flow and reloads with a forced refresh whenever that flow emits true. Each booking
 * record carries click lambdas that start new intents, so user actions come back through the same
 * container.
 */
package com.ba.mobile.flightbookings.mybookings.presentation

import android.app.Activity
import androidx.lifecycle.ViewModel
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container
import unnamed.AppSection
import unnamed.BookingInfo
import unnamed.BookingRecord
import unnamed.DataStoreManager
import unnamed.DisruptionStatus
import unnamed.ErrorLogger
import unnamed.FacadeResult
import unnamed.FlightBooking
import unnamed.FlightItems
import unnamed.LoginState
import unnamed.LoginStateRepository
import unnamed.MyBookingsFacade
import unnamed.MyBookingsRepository
import unnamed.MyBookingsTranslationService
import unnamed.NextBookingRepository
import unnamed.RepositoryResult
import unnamed.ScreenName
import unnamed.TrackInteraction
import unnamed.TrackScreen
import unnamed.TrackingKey

internal class MyUpcomingFlightsViewModel(
    private val myBookingsTranslationService: MyBookingsTranslationService,
    private val loginStateRepository: LoginStateRepository,
    private val nextBookingRepository: NextBookingRepository,
    private val myBookingsRepository: MyBookingsRepository,
    private val exceptionLoggerV2: ErrorLogger,
    private val dataStoreManager: DataStoreManager,
    private val trackInteraction: TrackInteraction,
    private val myBookingsFacade: MyBookingsFacade,
    private val trackScreen: TrackScreen
) : ViewModel(),
    ContainerHost<MyUpcomingFlightsViewModel.State, MyUpcomingFlightsViewModel.Action> {

    /**
     * One-shot events posted with postSideEffect. The UI consumes them, and none of them are kept
     * in State.
     */
    interface Action {

        data class NavigateFlightHubActivity(
            val bookingReference: String,
            val flightId: String,
        ) : Action

        data class NavigateManageMyBookingActivity(
            val bookingReference: String,
            val webEncryptionCode: String,
        ) : Action

        data object NavigateMobileWebActivity : Action

        data class ShowShareFlightChooser(
            val bookingReference: String,
            val flightBookings: List<FlightBooking>,
        ) : Action

        data class ShowErrorMessage(val message: String) : Action

        data class ShowOutageMessage(
            val title: String,
            val message: String,
        ) : Action
    }

    /**
     * UpcomingFlights holds a lambda, and Kotlin compares function values by reference. Two states
     * with the same bookings but built by separate reduce calls are therefore never equal.
     */
    sealed interface State {

        data object NoBookings : State

        data class UpcomingFlights(
            val upcomingFlights: List<BookingRecord>,
            val showDisruption: Boolean,
            val onRedirectToWebClicked: () -> Unit,
            val showRedirectToWeb: Boolean,
        ) : State
    }

    override val container =
        container<State, Action>(initialState = State.NoBookings) {
            // The steps before the collect run again each time the UI subscribes. The collect then
            // suspends for as long as the subscription lasts.
            repeatOnSubscription {
                refreshUpcomingFlights()
                showOutageMessageIfRequired()
                trackUpcomingFlightsScreen()
                // This collect does not complete while subscribed, so any step placed after it
                // inside the block would not run.
                myBookingsRepository.c().collect { needsRefresh ->
                    if (needsRefresh) {
                        refreshUpcomingFlights(true)
                    }
                }
            }
        }

    /**
     * Builds one BookingRecord per BookingInfo. b() is passed on as the booking reference and c()
     * as that booking's flight list. Each click lambda captures its own booking.
     */
    private fun List<BookingInfo>.createBookingRecords() =
        map { booking ->
            val flightStatusAction = booking.c().buildStatusAction(
                booking.b()
            )
            // The disruption text comes only from the first flight's s() value. When the flight
            // list is empty, firstOrNull gives null, and so does the text.
            BookingRecord(
                header =
                    myBookingsTranslationService.a(
                        booking.b()
                    ),
                flightDetailItems =
                    FlightItems.create(
                        booking.c()
                    ) { flightId ->
                        intent { navigateToFlightHub(booking.b(), flightId) }
                    },
                showDisruption = booking.a(),
                onFindMyBeaconClicked = { activity ->
                    shareFlights(
                        activity,
                        booking.c()
                    )
                },
                onShareFlightClicked = {
                    intent {
                        showShareFlightChooser(
                            booking.b(),
                            booking.c()
                        )
                    }
                },
                onManageBookingClicked = {
                    intent {
                        navigateToManageBooking(
                            booking.b(),
                            booking.c().first().x()!!
                        )
                    }
                },
                flightStatusAction = flightStatusAction,
                disruptionText =
                    disruptionStatusText(
                        booking.c().firstOrNull()?.s()
                    )
            )
        }

    /**
     * Chooses the status action per booking. If the user is logged out it gives None, whatever the
     * flights hold. Otherwise, if any flight's v() is true, it gives translated text. If neither
     * case holds, it gives a button that starts the frequent-flyer flow. Example: logged in with
     * flights whose v() values are [false, true] gives Text.
     */
    private fun List<FlightBooking>.buildStatusAction(
        bookingReference: String
    ): FlightStatusAction =
        when {
            loginStateRepository.c().value is LoginState.LoggedOut ->
                FlightStatusAction.None

            any { it.v() } ->
                FlightStatusAction.Text(
                    myBookingsTranslationService.c(myBookingsFacade.a()!!)
                )

            else ->
                FlightStatusAction.Button(
                    onClick = { uiDecoupler -> intent { onAddFrequentFlyerClicked(bookingReference, uiDecoupler) } }
                )
        }

    /**
     * A null status returns null without calling the translation service.
     */
    fun disruptionStatusText(disruptionStatus: DisruptionStatus?): String? =
        disruptionStatus?.let { myBookingsTranslationService.d(it) }

    private suspend fun SimpleSyntax<State, Action>.navigateToFlightHub(
        bookingReference: String,
        flightId: String
    ) {
        postSideEffect(Action.NavigateFlightHubActivity(bookingReference, flightId))
    }

    /**
     * Records the interaction before posting navigation, so the tracking call completes before the
     * side effect is sent.
     */
    suspend fun SimpleSyntax<State, Action>.redirectToWeb() {
        val event = TrackingKey.MMB_CLICK.contextDataKey
        trackInteraction.a(AppSection.MY_BOOKINGS, event)
        postSideEffect(Action.NavigateMobileWebActivity)
    }

    /**
     * The caller must pass an Android Activity. Any other type makes the cast throw
     * ClassCastException before the facade is called.
     */
    fun shareFlights(
        activity: Any,
        flightBookings: List<FlightBooking>
    ) {
        myBookingsFacade.d(activity as Activity, flightBookings)
    }

    suspend fun SimpleSyntax<State, Action>.navigateToManageBooking(
        bookingReference: String,
        mmbCode: String
    ) {
        postSideEffect(Action.NavigateManageMyBookingActivity(bookingReference, mmbCode))
    }

    /**
     * Entry point for the UI after the web redirect returns. It reuses the same refresh path as a
     * successful frequent-flyer add.
     */
    fun onRedirectToWebResult(uiDecoupler: Any) {
        intent { refreshBookings(uiDecoupler) }
    }

    suspend fun SimpleSyntax<State, Action>.showShareFlightChooser(
        bookingReference: String,
        flightBookings: List<FlightBooking>
    ) {
        postSideEffect(
            Action.ShowShareFlightChooser(
                bookingReference,
                flightBookings
            )
        )
    }

    /**
     * On success it reloads bookings. On failure the error is only logged and no message is posted
     * to the UI.
     */
    private suspend fun onAddFrequentFlyerClicked(bookingReference: String, uiDecoupler: Any) {
        when (val result = myBookingsFacade.g(bookingReference, uiDecoupler)) {
            FacadeResult.Success -> refreshBookings(uiDecoupler)
            is FacadeResult.Failure -> exceptionLoggerV2.a(result.a())
        }
    }

    /**
     * This is not a SimpleSyntax extension, so it opens new intents to reduce state or post side
     * effects. On failure the message from result.a() is shown through ShowErrorMessage.
     */
    private suspend fun refreshBookings(uiDecoupler: Any) {
        when (val result = myBookingsRepository.b(uiDecoupler)) {
            RepositoryResult.Success -> intent { refreshUpcomingFlights() }
            is RepositoryResult.Failure ->
                intent {
                    postSideEffect(Action.ShowErrorMessage(result.a()))
                }
        }
    }

    /**
     * forceRefresh defaults to false. Only the repository-flow trigger passes true.
     */
    suspend fun SimpleSyntax<State, Action>.refreshUpcomingFlights(forceRefresh: Boolean = false) {
        val nextBookings = nextBookingRepository.a(forceRefresh)
        // This runs before the empty check, so throttling is tracked whether or not bookings
        // exist.
        trackNoFlightsThrottling()
        if (nextBookings.isEmpty()) {
            reduce { State.NoBookings }
            return
        }
        reduce {
            // showDisruption is true if at least one booking's a() flag is set. showRedirectToWeb
            // uses the same facade c() flag that gates throttling tracking.
            State.UpcomingFlights(
                upcomingFlights = nextBookings.createBookingRecords(),
                showDisruption = nextBookings.any { it.a() },
                onRedirectToWebClicked = { intent { redirectToWeb() } },
                showRedirectToWeb = myBookingsFacade.c()
            )
        }
    }

    suspend fun SimpleSyntax<State, Action>.showOutageMessageIfRequired() {
        // When the facade returns no banner, nothing is stored and no message is shown.
        val banner = myBookingsFacade.e() ?: return

        // The banner's b() and c() values are handed to the data store before the message is
        // posted, so they are saved even if the UI ignores the side effect.
        dataStoreManager.d(
            banner.b(),
            banner.c()
        )

        postSideEffect(
            Action.ShowOutageMessage(
                title = banner.d(),
                message = banner.a()
            )
        )
    }

    /**
     * Sends the screen view with a single context entry that maps the sales-flow key to the
     * my-bookings section value.
     */
    fun trackUpcomingFlightsScreen() {
        val salesFlowKey = TrackingKey.SALES_FLOW.contextDataKey
        val value = AppSection.MY_BOOKINGS.appSection
        val contextData = mapOf(salesFlowKey to value)

        trackScreen.a(
            AppSection.MY_BOOKINGS,
            ScreenName.UPCOMING,
            contextData = contextData
        )
    }

    /**
     * Sends a separate screen-view event only when facade c() is true. It is called on every list
     * refresh, not just when there are no flights.
     */
    fun trackNoFlightsThrottling() {
        if (myBookingsFacade.c()) {
            trackScreen.a(
                AppSection.MY_BOOKINGS,
                ScreenName.MY_BOOKINGS_NOFLIGHTS_THROTTLING
            )
        }
    }
}
