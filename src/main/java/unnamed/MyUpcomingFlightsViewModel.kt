/*
 * Drives the upcoming-flights screen as an Orbit MVI container that starts in NoBookings. On each
 * subscription it loads upcoming bookings, shows any outage message and tracks the screen view. It
 * then keeps collecting the booking flow's in-progress signal and force-refreshes whenever it
 * emits true. Each booking becomes a record whose click callbacks start new intents. Those intents
 * either post navigation or message side effects, or run the frequent-flyer path: fetch the
 * booking, decouple the UI, then reload or report an error.
 */
package unnamed

import android.app.Activity

import androidx.lifecycle.ViewModel
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax

class MyUpcomingFlightsViewModel(
    private val myBookingsTranslationService: BookingUrlProvider,
    private val loginStateRepository: LoggedInStateRepository,
    private val nextBookingRepository: NextBookingRepository,
    private val myBookingsRepository: BookingFlowController,
    private val exceptionLoggerV2: Logger2,
    private val dataStoreManager: KeyValueStore,
    private val trackInteraction: AppSectionTracker,
    private val myBookingsFacade: BookingRepository,
    private val trackScreen: ScreenTracker,
    private val accountManagerFacade: AccountManagerFacade,
) : ViewModel(), ContainerHost<MyUpcomingFlightsViewModel.State, MyUpcomingFlightsViewModel.SideEffect> {

    /**
     * The block runs again each time the UI subscribes, so every return to the screen reloads the
     * bookings and re-tracks the view.
     */
    override val container = container<State, SideEffect>(State.NoBookings) {
        repeatOnSubscription {
            refreshUpcomingFlights()
            showOutageMessageIfRequired()
            trackScreenView()

            // collect suspends until the flow completes, so this must stay the last step; anything
            // placed after it would not run while the flow is active.
            myBookingsRepository.inProgressFlow.collect { inProgress ->
                if (inProgress) {
                    refreshUpcomingFlights(forceRefresh = true)
                }
            }
        }
    }

    /**
     * Lets plain UI lambdas and non-Syntax helpers run State/SideEffect code by starting a fresh
     * intent each time they are invoked.
     */
    private fun launchJob(block: suspend Syntax<State, SideEffect>.() -> Unit) = intent(transformer = block)

    /**
     * Each callback captures its own booking's reference and flight list, so a click always acts
     * on the record it came from.
     */
    private fun List<Booking>.createBookingRecords(): List<UpcomingBookingRecord> =
        map { bookingSummary ->
            UpcomingBookingRecord(
                myBookingsTranslationService.buildBookingUrl(bookingSummary.bookingReference),
                bookingSummary.flightBookings.toFlightSegments { flightId ->
                    launchJob { navigateToFlightHub(bookingSummary.bookingReference, flightId) }
                },
                bookingSummary.checkInAvailable,
                { activity -> showFlightHub(activity, bookingSummary.flightBookings) },
                onShareFlightClicked = {
                    launchJob {
                        showShareFlightChooser(
                            bookingSummary.bookingReference,
                            bookingSummary.flightBookings
                        )
                    }
                },
                onManageMyBookingClicked = {
                    launchJob {
                        // The mmbCode comes from the last flight booking. The list must be
                        // non-empty, and that code must be non-null at click time, or the intent
                        // throws.
                        navigateToManageBooking(
                            bookingSummary.bookingReference,
                            bookingSummary.flightBookings.last().mmbCode!!
                        )
                    }
                },
                baClub = getBaClubState(bookingSummary.bookingReference, bookingSummary.flightBookings),
                disruptionMessage = getDisruptionText(bookingSummary.flightBookings.firstOrNull()?.disruptionStatus)
            )
        }

    private fun getBaClubState(bookingReference: String, flightBookings: List<FlightBooking>): BaClubState {
        // Sign-in is needed only when the login state is not Pnr and no account is signed in. For
        // example, a Pnr login with no account still gives BaClubState.Hidden.
        val authenticationRequired = loginStateRepository.loginState.value !is LoginState.Pnr && !accountManagerFacade.isLoggedIn
        // Cases are tried in order. Example: not Pnr, no account, one flight with a frequent flyer
        // number, and a null locale: the first two cases fail, so the result is Link.
        return when {
            !authenticationRequired -> BaClubState.Hidden
            flightBookings.any { it.hasFrequentFlyerNumber } && myBookingsFacade.getLocale() != null ->
                BaClubState.Text(myBookingsTranslationService.buildBaClubUrl(myBookingsFacade.getLocale().orEmpty()))

            else -> BaClubState.Link { uiDecoupler ->
                launchJob { onAddFrequentFlyerClicked(bookingReference, uiDecoupler) }
            }
        }
    }

    /**
     * Idle carries on to refreshBookings with the same uiDecoupler; Failed is only logged and the
     * state is left unchanged.
     */
    private suspend fun onAddFrequentFlyerClicked(bookingReference: String, uiDecoupler: Any) {
        when (val result = myBookingsFacade.fetchBookingByReference(bookingReference, uiDecoupler)) {
            LoadResult.Idle -> refreshBookings(uiDecoupler)
            is LoadResult.Failed -> exceptionLoggerV2.logException(result.exception)
        }
    }

    /**
     * This is not a Syntax extension, so it cannot reduce or post directly. Each branch starts a
     * new intent: Empty reloads without forcing, and Failed shows the message.
     */
    private suspend fun refreshBookings(uiDecoupler: Any) {
        when (val loadOutcome = myBookingsRepository.decoupleUi(uiDecoupler)) {
            BookingListResult.Empty -> launchJob { refreshUpcomingFlights() }

            is BookingListResult.Failed -> launchJob {
                postSideEffect(SideEffect.ShowErrorMessage(loadOutcome.message))
            }
        }
    }

    /**
     * A null status yields null, so the record gets no disruption text.
     */
    private fun getDisruptionText(disruptionStatus: BookingImpactType?) = disruptionStatus?.let { myBookingsTranslationService.getStatusLabel(it) }

    /**
     * The interaction is tracked before the side effect is posted, so each click is recorded even
     * if navigation is not handled.
     */
    private suspend fun Syntax<State, SideEffect>.onManageBookingClicked() {
        val contextDataKey = ContextDataKey.MMB_CLICK.contextDataKey
        trackInteraction.track(AppSection.MY_BOOKINGS, contextDataKey)
        postSideEffect(SideEffect.NavigateMobileWeb)
    }

    /**
     * Callers must pass an Activity; any other value, including null, makes the cast throw.
     */
    private fun showFlightHub(activity: Any?, flightBookings: List<FlightBooking>) {
        myBookingsFacade.showFlightBookings(activity as Activity, flightBookings)
    }

    private suspend fun Syntax<State, SideEffect>.navigateToManageBooking(bookingReference: String, mmbCode: String) {
        postSideEffect(SideEffect.NavigateManageBooking(bookingReference, mmbCode))
    }

    /**
     * Called after the web redirect returns, reusing the same decouple-then-reload path as the
     * frequent-flyer link.
     */
    fun onRedirectToWebResult(uiDecoupler: Any) {
        launchJob {
            refreshBookings(uiDecoupler)
        }
    }

    private suspend fun Syntax<State, SideEffect>.showShareFlightChooser(
        bookingReference: String,
        flightBookings: List<FlightBooking>
    ) {
        postSideEffect(SideEffect.ShowShareFlightChooser(bookingReference, flightBookings))
    }

    /**
     * The throttling event is tracked on every refresh made while logged in, whether or not any
     * flights come back.
     */
    private suspend fun Syntax<State, SideEffect>.refreshUpcomingFlights(forceRefresh: Boolean = false) {
        val upcomingFlights = nextBookingRepository.getUpcomingBookings(forceRefresh)
        trackNoFlightsThrottling()

        if (upcomingFlights.isEmpty()) {
            reduce { State.NoBookings }
        } else {
            reduce {
                // showDisruption is true when any booking has check-in available, and
                // showRedirectToWeb follows the facade's login check.
                State.UpcomingFlights(
                    upcomingFlights.createBookingRecords(),
                    upcomingFlights.any { it.checkInAvailable },
                    { launchJob { onManageBookingClicked() } },
                    myBookingsFacade.isLoggedIn()
                )
            }
        }
    }

    /**
     * Nothing happens without a provider; otherwise the key/value pair is stored before the
     * message is posted.
     */
    private suspend fun Syntax<State, SideEffect>.showOutageMessageIfRequired() {
        myBookingsFacade.getProvider()?.also { provider ->
            dataStoreManager.putString(provider.outageMessageKey, provider.outageMessageValue)
            postSideEffect(SideEffect.ShowOutageMessage(provider.title, provider.message))
        }
    }

    private fun trackScreenView() {
        val contextDataKey = ContextDataKey.SALES_FLOW.contextDataKey
        // The sales-flow context key maps to the section's own name.
        val customData = mapOf(contextDataKey to AppSection.MY_BOOKINGS.appSection)
        trackScreen.track(AppSection.MY_BOOKINGS, AppScreen.UPCOMING, contextData = customData)
    }

    private fun trackNoFlightsThrottling() {
        if (myBookingsFacade.isLoggedIn()) {
            trackScreen.track(AppSection.MY_BOOKINGS, AppScreen.MY_BOOKINGS_NOFLIGHTS_THROTTLING)
        }
    }

    private suspend fun Syntax<State, SideEffect>.navigateToFlightHub(
        bookingReference: String,
        flightId: String
    ) {
        postSideEffect(SideEffect.NavigateFlightHub(bookingReference, flightId))
    }

    /**
     * Represents all the possible states of this ViewModel.
     */
    sealed interface State {
        data object NoBookings : State

        /**
         * flights holds one record per booking, in the order the repository returned them.
         */
        data class UpcomingFlights(
            val flights: List<UpcomingBookingRecord>,
            val showDisruption: Boolean,
            val onRedirectToWebClicked: () -> Unit,
            val showRedirectToWeb: Boolean
        ) : State
    }

    sealed interface SideEffect {
        data object NavigateMobileWeb : SideEffect
        /**
         * webEncryptionCode receives the booking's mmbCode from navigateToManageBooking.
         */
        data class NavigateManageBooking(val bookingReference: String, val webEncryptionCode: String) : SideEffect
        data class NavigateFlightHub(val bookingReference: String, val flightId: String) : SideEffect
        data class ShowErrorMessage(val message: String) : SideEffect
        data class ShowOutageMessage(val title: String, val message: String) : SideEffect
        data class ShowShareFlightChooser(val bookingReference: String, val flights: List<FlightBooking>) : SideEffect
    }

}
