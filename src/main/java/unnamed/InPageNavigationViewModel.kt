package unnamed

import androidx.lifecycle.ViewModel
import com.ba.mobile.common.model.bookings.local.BookingReference
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container
import java.time.OffsetDateTime

class InPageNavigationViewModel(
    private val nextBookingRepository: NextBookingRepository,
    private val countdownStateFacade: CountdownStateFacade,
    private val loggedInStateRepository: LoggedInStateRepository,
) : ViewModel(), ContainerHost<InPageNavigationViewModel.State, InPageNavigationViewModel.SideEffect> {

    override val container = container<State, SideEffect>(initialState = State.NotVisible) {
        repeatOnSubscription {
            // collectLatest cancels a loadData still running when a newer login state arrives, so
            // an older result never overwrites a newer one. This runs only while the UI is
            // subscribed.
            loggedInStateRepository.userState.collectLatest { userState ->
                loadData(userState)
            }
        }
    }

    fun setAutoExitHandled() {
        BookingStore.setAutoExitEnabled(true)
    }

    private suspend fun getFirstBookingReference(): BookingReference? {
        // All flights, past ones included: the auto-exit check runs only when there is no next flight.
        val flight = nextBookingRepository.getAllFlights().firstOrNull()
        return flight?.let { BookingReference(it.bookingReference) }
    }

    /**
     * Check if current time is past scheduled auto-exit time (3 days after the booking's date)
     */
    private suspend fun isPastScheduledAutoExit(): Boolean {
        // The booking's last flight: there is no next flight on the path that asks this.
        val booking = nextBookingRepository.getAllFlights().lastOrNull() ?: return false
        // A missing flight or a null arrivalDate counts as not past the threshold.
        val flightDate = booking.arrivalDate

        // Calculate auto exit threshold: flightDate + 3 days
        val autoExitThreshold = flightDate?.plusDays(3)

        return autoExitThreshold?.let { threshold ->
            val now = OffsetDateTime.now()
            // isAfter is strict and compares instants. For an arrival at 10:00 on day 1, the
            // threshold is 10:00 on day 4 in the same offset, and exactly 10:00 still gives false.
            now.isAfter(threshold)
        } ?: false
    }

    /**
     * Determine if we should show the auto-exit dialog based on timing and state
     */
    private suspend fun shouldShowAutoExitDialog(): Boolean {
        // Check if past scheduled auto-exit time
        val isPastScheduledAutoExit = isPastScheduledAutoExit()
        // Past the threshold the dialog is shown whatever the stored flag says.
        if (isPastScheduledAutoExit) {
            return true
        } else {
            // Otherwise show the dialog only while auto exit is disabled
            return !BookingStore.isAutoExitEnabled()
        }
    }


    suspend fun checkAndShowAutoExitDialogIfRequired(): BookingReference? {
        // Returns null when there is no booking at all, and then the auto-exit flag is left
        // unchanged.
        val bookingReference = getFirstBookingReference() ?: return null

        val shouldShow = shouldShowAutoExitDialog()
        if (!shouldShow) {
            return null
        }

        // Enabling auto exit here makes later calls return null until the threshold has passed.
        // After that, every call returns the reference again.
        setAutoExitHandled()
        return bookingReference
    }


    /**
     * Maps the user's login state, next booking and countdown state to a view state.
     */
    private suspend fun Syntax<State, SideEffect>.loadData(userState: LoginState) {
        val isSingleBooking = userState is LoginState.Pnr
        val isUser = userState is LoginState.User
        val bookingWithItineraries = nextBookingRepository.getNextFlight()
        val hasFlightInRange = countdownStateFacade.isCountdownActive()


        // Branch order matters. LoggedOut is checked first, and the no-flight cases come before
        // the countdown check. A PNR login that has a booking but no active countdown falls
        // through to NotVisible.
        when {
            // CASE 2
            userState is LoginState.LoggedOut -> reduce { State.NotLoggedIn }

            // CASE 3
            isUser && bookingWithItineraries == null -> reduce { State.LoggedInNoFlight }

            // Case 4
            isSingleBooking && bookingWithItineraries == null -> {
                reduce { State.SingleBookingNoFlight }
                // The state is reduced before the side effect is posted, so the view already shows
                // SingleBookingNoFlight when it runs the check.
                postSideEffect(SideEffect.CheckAndShowAutoExitDialogIfRequired)
            }


            // Logged in or Anon PNR with flight
            userState.isNotFailure() && hasFlightInRange -> reduce { State.LoggedInHaveFlight }

            // Default disappear
            else -> reduce { State.NotVisible }
        }
    }

    // ==================== VIEW STATES ====================

    sealed class State {
        data object NotVisible : State()
        data object NotLoggedIn : State()

        /**
         * Shown for a single booking login with no upcoming booking
         */
        data object SingleBookingNoFlight : State()

        /**
         * Shown for a logged-in user with no upcoming booking
         */
        data object LoggedInNoFlight : State()

        /**
         * Shown when the countdown to an upcoming flight is active.
         */
        data object LoggedInHaveFlight : State()
    }

    // ==================== SIDE EFFECTS ====================

    sealed interface SideEffect {
        data object LaunchLogin : SideEffect
        data object LaunchAccount : SideEffect
        data object LaunchRegister : SideEffect
        data object LaunchPlanTrip : SideEffect
        data object LaunchBookings: SideEffect
        data object LaunchBookingReferenceLogin : SideEffect
        data object ShowExitBookingDialog : SideEffect
        data object CheckAndShowAutoExitDialogIfRequired : SideEffect
    }

    // ==================== ACTIONS ====================

    /**
     * Handle the primary action button click based on view state:
     *  - SingleBookingNoFlight: Show the exit booking dialog
     *  - LoggedInNoFlight: Navigate to account
     *  - NotLoggedIn: Navigate to login
     */
    /** Chooses the buttons again for the current login state, without waiting for its next change. */
    fun refreshData() = intent {
        loadData(loggedInStateRepository.userState.value)
    }

    fun onLogInButtonClicked() = intent {
        // Clicks in NotVisible or LoggedInHaveFlight post nothing.
        when (state) {
            is State.SingleBookingNoFlight -> postSideEffect(SideEffect.ShowExitBookingDialog)
            is State.LoggedInNoFlight -> postSideEffect(SideEffect.LaunchAccount)
            is State.NotLoggedIn -> postSideEffect(SideEffect.LaunchLogin)
            else -> {}
        }
    }

    /**
     * Handle the create account button click
     * Navigates to registration flow
     */
    fun onCreateAccountButtonClicked() = intent {
        postSideEffect(SideEffect.LaunchRegister)
    }

    /**
     * Handle the flight status button click
     * Navigates to bookings, or to booking reference login when not logged in
     */
    fun onFlightStatusButtonClicked() = intent {
        // Both no-flight states open bookings, and only NotLoggedIn goes to booking reference
        // login.
        when (state) {
            is State.SingleBookingNoFlight -> postSideEffect(SideEffect.LaunchBookings)
            is State.LoggedInNoFlight -> postSideEffect(SideEffect.LaunchBookings)
            is State.NotLoggedIn -> postSideEffect(SideEffect.LaunchBookingReferenceLogin)
            else -> {}
        }
    }

    /**
     * Handle the book a flight button click
     * Navigates to plan a trip flow
     */
    fun onBookAFlightButtonClicked() = intent {
        postSideEffect(SideEffect.LaunchPlanTrip)
    }

    companion object

}
