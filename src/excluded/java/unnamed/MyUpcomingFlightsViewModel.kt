package unnamed

import android.app.Activity

import androidx.lifecycle.ViewModel

class MyUpcomingFlightsViewModel(
    private val myBookingsTranslationService: BookingUrlProvider,
    private val loginStateRepository: PassengerScreenController,
    private val nextBookingRepository: CheckInRepository,
    private val myBookingsRepository: BookingFlowController,
    private val exceptionLoggerV2: Logger2,
    private val dataStoreManager: KeyValueStore,
    private val trackInteraction: AppSectionTracker,
    private val myBookingsFacade: BookingRepository,
    private val trackScreen: ScreenTracker,
    private val accountManagerFacade: AccountManagerFacade,
) : ViewModel(), ContainerHost<MyUpcomingFlightsViewModel.UiState, MyUpcomingFlightsViewModel.UiEffect> {

    /**
     * Starts as NoBookings, so the empty screen is shown until the first load finishes.
     */
    override val container = container(UiState.NoBookings) {
        repeatOnSubscription {
            refreshUpcomingFlights()
            showOutageMessageIfRequired()
            trackScreenView()

            // The collect call suspends for as long as the flow stays active, so it must come
            // after the one-off steps above or they would never run. Each true emission forces a
            // refresh and skips the repository's cached result.
            myBookingsRepository.inProgressFlow.collect { inProgress ->
                if (inProgress) {
                    refreshUpcomingFlights(forceRefresh = true)
                }
            }
        }
    }

    private fun List<BookingSummary>.createBookingRecords(): List<UpcomingBookingRecord> =
        map { bookingSummary ->
            UpcomingBookingRecord(
                myBookingsTranslationService.buildBookingUrl(bookingSummary.bookingReference),
                bookingSummary.flightBookings.toFlightSegments { flightId ->
                    launchJob { navigateToFlightHub(bookingSummary.bookingReference, flightId) }
                },
                bookingSummary.isCheckInAvailable,
                { activity -> showFlightHub(activity, bookingSummary.flightBookings) },
                onShareClicked = {
                    launchJob {
                        showShareFlightChooser(
                            bookingSummary.bookingReference,
                            bookingSummary.flightBookings
                        )
                    }
                },
                onManageBookingClicked = {
                    launchJob {
                        navigateToManageBooking(
                            bookingSummary.bookingReference,
                            bookingSummary.flightBookings.last().mmbCode!!
                        )
                    }
                },
                bookingAction = getBaClubState(bookingSummary.bookingReference, bookingSummary.flightBookings),
                disruptionReason = getDisruptionText(bookingSummary.flightBookings.firstOrNull()?.disruptionStatus)
            )
        }

    private fun getBaClubState(bookingReference: String, flightBookings: List<FlightBooking>): BookingAction {
        // Sign-in is needed only when the login state is not Pnr and no account is signed in. For
        // example, a Pnr login with no account still gives BookingAction.None.
        val authenticationRequired = loginStateRepository.loginState().value !is LoginState.Pnr && !accountManagerFacade.isUserSignedIn()
        return when {
            !authenticationRequired -> BookingAction.None
            // A redirect to the club page needs both a frequent flyer number on some flight and a
            // known locale. Otherwise the action falls back to a callback that loads the booking
            // in-app.
            flightBookings.any { it.hasFrequentFlyerNumber } && myBookingsFacade.locale != null ->
                BookingAction.Redirect(myBookingsTranslationService.buildClubUrl(myBookingsFacade.locale!!))

            else -> BookingAction.Callback { uiDecoupler ->
                launchJob { onAddFrequentFlyerClicked(bookingReference, uiDecoupler) }
            }
        }
    }

    private suspend fun onAddFrequentFlyerClicked(bookingReference: String, uiDecoupler: Any) {
        when (val result = myBookingsFacade.fetchBookingByReference(bookingReference, uiDecoupler)) {
            // Idle reloads the booking list. A failure is only logged and shows nothing to the
            // user.
            LoadResult.Idle -> refreshBookings(uiDecoupler)
            is LoadResult.Failed -> exceptionLoggerV2.logException(result.exception)
        }
    }

    private suspend fun refreshBookings(uiDecoupler: Any) {
        when (val loadOutcome = myBookingsRepository.loadBookings(uiDecoupler)) {
            // Empty means the load succeeded, so the upcoming list is rebuilt. A failure reaches
            // the user as an error message instead.
            Outcome.Empty -> launchJob { refreshUpcomingFlights() }

            is Outcome.Failed -> launchJob {
                postSideEffect(UiEffect.ShowErrorMessage(loadOutcome.message))
            }
        }
    }

    private fun getDisruptionText(disruptionStatus: BookingImpactType?) = disruptionStatus?.let { myBookingsTranslationService.getStatusLabel(it) }

    private suspend fun ContainerScope<UiState, UiEffect>.onManageBookingClicked() {
        val contextDataKey = ContextDataKey.MMB_CLICK.contextDataKey
        trackInteraction.track(AppSection.MY_BOOKINGS, contextDataKey)
        postSideEffect(UiEffect.NavigateMobileWebActivity)
    }

    private fun showFlightHub(activity: Any, flightBookings: List<FlightBooking>) {
        // The caller must pass an Activity, or the cast throws.
        myBookingsFacade.showFlightBookings(activity as Activity, flightBookings)
    }

    private suspend fun ContainerScope<UiState, UiEffect>.navigateToManageBooking(bookingReference: String, mmbCode: String) {
        postSideEffect(UiEffect.NavigateManageMyBookingActivity(bookingReference, mmbCode))
    }

    /**
     * Called when the web redirect returns, so bookings changed on the web show up here.
     */
    fun onRedirectToWebResult(uiDecoupler: Any) {
        launchJob {
            refreshBookings(uiDecoupler)
        }
    }

    private suspend fun ContainerScope<UiState, UiEffect>.showShareFlightChooser(
        bookingReference: String,
        flightBookings: List<FlightBooking>
    ) {
        postSideEffect(UiEffect.ShowShareFlightChooser(bookingReference, flightBookings))
    }

    private suspend fun ContainerScope<UiState, UiEffect>.refreshUpcomingFlights(forceRefresh: Boolean = false) {
        val upcomingFlights = nextBookingRepository.loadBookings(forceRefresh)
        trackNoFlightsThrottling()

        if (upcomingFlights.isEmpty()) {
            reduce { UiState.NoBookings }
        } else {
            reduce {
                UiState.UpcomingFlights(
                    upcomingFlights.createBookingRecords(),
                    upcomingFlights.any { it.isCheckInAvailable },
                    { launchJob { onManageBookingClicked() } },
                    myBookingsFacade.isLoggedIn()
                )
            }
        }
    }

    private suspend fun ContainerScope<UiState, UiEffect>.showOutageMessageIfRequired() {
        // Nothing happens when there is no provider. The key is stored before the message is
        // posted.
        myBookingsFacade.getProvider()?.also { provider ->
            dataStoreManager.store(provider.outageMessageKey, provider.outageMessageValue)
            postSideEffect(UiEffect.ShowOutageMessage(provider.title, provider.message))
        }
    }

    private fun trackScreenView() {
        val contextDataKey = ContextDataKey.SALES_FLOW.contextDataKey
        val customData = mapOf(contextDataKey to AppSection.MY_BOOKINGS.appSection)
        trackScreen.track(AppSection.MY_BOOKINGS, AppScreen.UPCOMING, contextData = customData)
    }

    private fun trackNoFlightsThrottling() {
        if (myBookingsFacade.isLoggedIn()) {
            trackScreen.track(AppSection.MY_BOOKINGS, AppScreen.MY_BOOKINGS_NOFLIGHTS_THROTTLING)
        }
    }

    private suspend fun ContainerScope<UiState, UiEffect>.navigateToFlightHub(
        bookingReference: String,
        flightId: String
    ) {
        postSideEffect(UiEffect.NavigateFlightHubActivity(bookingReference, flightId))
    }

    /**
     * Represents all the possible states of this ViewModel.
     */
    sealed interface UiState {
        data object NoBookings : UiState

        data class UpcomingFlights(
            val upcomingFlights: List<UpcomingBookingRecord>,
            val showDisruption: Boolean,
            val onRedirectToWebClicked: () -> Unit,
            val showRedirectToWeb: Boolean
        ) : UiState
    }

    sealed interface UiEffect {
        data object NavigateMobileWebActivity : UiEffect
        /**
         * webEncryptionCode receives the booking's mmbCode.
         */
        data class NavigateManageMyBookingActivity(val bookingReference: String, val webEncryptionCode: String) : UiEffect
        data class NavigateFlightHubActivity(val bookingReference: String, val flightId: String) : UiEffect
        data class ShowErrorMessage(val message: String) : UiEffect
        data class ShowOutageMessage(val title: String, val message: String) : UiEffect
        data class ShowShareFlightChooser(val bookingReference: String, val flightBookings: List<FlightBooking>) : UiEffect
    }

}
