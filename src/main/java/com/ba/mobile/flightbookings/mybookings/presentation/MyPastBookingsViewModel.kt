/*
 * Drives the past-bookings screen as an Orbit MVI container that starts in NoBookings. Each time
 * the UI subscribes, it loads past bookings, reduces them to NoBookings or a PastFlights list, and
 * records a screen view. Each mapped flight carries callbacks that start new intents. A flight
 * click posts OpenFlightHub. The BA Club link fetches the booking by reference, then refreshes
 * bookings, which either reloads past flights or posts ShowError.
 */
package com.ba.mobile.flightbookings.mybookings.presentation

import androidx.lifecycle.ViewModel
import com.ba.mobile.flightbookings.mybookings.domain.MyBookingsRepository
import com.ba.mobile.flightbookings.mybookings.domain.MyBookingsTranslationService
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container
import unnamed.AccountManagerFacade
import unnamed.AppSection
import unnamed.BaClubState
import unnamed.Booking
import unnamed.BookingListResult
import unnamed.BookingRepository
import unnamed.FlightBooking
import unnamed.LoadResult
import unnamed.LoggedInStateRepository
import unnamed.Logger
import unnamed.LoginState
import unnamed.NextBookingRepository
import unnamed.Screen
import unnamed.TrackScreenTracker
import unnamed.toFlightSegments
import unnamed.UpdateHook.UiDecoupler

class MyPastBookingsViewModel(
    private val myBookingsTranslationService: MyBookingsTranslationService,
    private val loginStateRepository: LoggedInStateRepository,
    private val nextBookingRepository: NextBookingRepository,
    private val myBookingsRepository: MyBookingsRepository,
    private val exceptionLoggerV2: Logger,
    private val myBookingsFacade: BookingRepository,
    private val trackScreen: TrackScreenTracker,
    private val accountManagerFacade: AccountManagerFacade
) : ViewModel(), ContainerHost<MyPastBookingsViewModel.State, MyPastBookingsViewModel.Effect> {

    override val container: Container<State, Effect> = container(
        initialState = State.NoBookings
    ) {
        // Orbit runs this block while the UI is subscribed and runs it again on each new
        // subscription, so the reload and screen tracking repeat whenever the screen starts
        // collecting again.
        repeatOnSubscription {
            refreshPastFlights()
            trackScreen()
        }
    }

    private suspend fun refreshBookings(
        uiDecoupler: UiDecoupler
    ) {
        when (val result = myBookingsRepository.decoupleUi(uiDecoupler)) {
            // An Empty load result rebuilds the state from past bookings; a failure only posts
            // its message as an error effect.
            BookingListResult.Empty -> {
                // refreshBookings is not a Syntax extension, so it must start a new intent to
                // reach reduce.
                intent { refreshPastFlights() }
            }

            is BookingListResult.Failed -> {
                intent { postSideEffect(Effect.ShowError(result.message)) }
            }
        }
    }

    private fun List<Booking>.createBookingRecords(): List<PastFlight> {
        // Maps bookings one to one and keeps their order. The record's bookingReference holds the
        // built URL, while the flight-click callback still captures the raw reference for
        // OpenFlightHub.
        return map { booking ->
            val bookingUrl = myBookingsTranslationService.buildBookingUrl(booking.bookingReference)
            val flightAction = booking.flightBookings.getBaClubState(booking.bookingReference)

            PastFlight(
                bookingReference = bookingUrl,
                flightDetails = booking.flightBookings.toFlightSegments(onFlightClick = { flightId ->
                    intent { postOpenFlightHub(booking.bookingReference, flightId) }
                }),
                isCheckInAvailable = booking.checkInAvailable,
                flightAction = flightAction
            )
        }
    }

    // No BA Club action for PNR logins or signed-in accounts
    private fun List<FlightBooking>.getBaClubState(
        bookingReference: String
    ): BaClubState {
        // Reads a snapshot of the login flow when the records are built. A later login change only
        // shows after the next refreshPastFlights.
        val isLoginStateEmpty = loginStateRepository.loginStateFlow.value is LoginState.Pnr
        return when {
            isLoginStateEmpty || accountManagerFacade.isLoggedIn -> BaClubState.Hidden
            else -> {
                val hasFrequentFlyerNumber =
                    any { it.hasFrequentFlyerNumber }
                if (hasFrequentFlyerNumber) {
                    BaClubState.Text(
                        text = myBookingsTranslationService.buildBaClubUrl(myBookingsFacade.getLocale().orEmpty())
                    )
                } else {
                    // The callback receives its UiDecoupler from the UI and hands it, together
                    // with the captured reference, to onAddFrequentFlyerClicked.
                    BaClubState.Link { uiDecoupler ->
                        intent {
                            onAddFrequentFlyerClicked(
                                bookingReference, uiDecoupler
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs inside the intent started by a BaClubState.Link callback. An Idle fetch result triggers
     * the bookings refresh. A failure is only logged, and no effect reaches the UI.
     */
    suspend fun onAddFrequentFlyerClicked(
        bookingReference: String,
        uiDecoupler: UiDecoupler
    ) {
        val loadResult =
            myBookingsFacade.fetchBookingByReference(bookingReference, uiDecoupler)
        when (loadResult) {
            LoadResult.Idle -> {
                refreshBookings(uiDecoupler)
            }

            is LoadResult.Failed -> {
                exceptionLoggerV2.log(loadResult.exception)
            }
        }
    }

    private suspend fun Syntax<State, Effect>.postOpenFlightHub(
        bookingReference: String,
        flightId: String
    ) {
        return postSideEffect(
            Effect.OpenFlightHub(
                bookingReference = bookingReference,
                flightId = flightId
            )
        )
    }

    private suspend fun Syntax<State, Effect>.refreshPastFlights() {
        // An empty result maps to NoBookings rather than an empty PastFlights, so the UI never
        // receives an empty list.
        val pastBookings: List<Booking> = nextBookingRepository.getPastBookings()
        if (pastBookings.isEmpty()) {
            reduce { State.NoBookings }
        } else {
            reduce { State.PastFlights(pastBookings.createBookingRecords()) }
        }

    }

    fun trackScreen() {
        trackScreen.trackScreen(
            AppSection.MY_BOOKINGS,
            Screen.PAST
        )
    }

    /**
     * Replaced wholesale by refreshPastFlights. No other method reduces state.
     */
    sealed interface State {
        data class PastFlights(val pastFlights: List<PastFlight>) : State
        data object NoBookings : State
    }

    /**
     * One-shot events for the UI. Errors and flight-hub navigation travel here, not in State, so
     * they are not replayed as state.
     */
    sealed interface Effect {
        data class ShowError(val message: String) : Effect
        data class OpenFlightHub(
            val bookingReference: String,
            val flightId: String
        ) : Effect
    }
}
