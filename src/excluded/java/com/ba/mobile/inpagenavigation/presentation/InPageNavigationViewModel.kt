/*
 * Decides which in-page navigation panel is shown and what its buttons do. Each user state from
 * the logged-in repository goes into loadData, which combines it with the first booking and
 * countdown visibility to reduce a ViewState. The button handlers read that state and post an
 * Effect. A separate auto-exit path looks up the first flight's reference and records in
 * AutoExitDialogState that the dialog was shown.
 */
package com.ba.mobile.inpagenavigation.presentation

import androidx.lifecycle.ViewModel
import java.time.OffsetDateTime
import unnamed.AutoExitDialogState
import unnamed.BookingReference
import unnamed.Container
import unnamed.ContainerHost
import unnamed.ContainerScope
import unnamed.CountdownStateFacade
import unnamed.LoggedInStateRepository
import unnamed.NextBookingRepository
import unnamed.UserState
import unnamed.collectLatest
import unnamed.container
import unnamed.hasFlight
import unnamed.intent
import unnamed.postSideEffect
import unnamed.reduce
import unnamed.runInSubscribedScope

class InPageNavigationViewModel(
    private val nextBookingRepository: NextBookingRepository,
    private val countdownStateFacade: CountdownStateFacade,
    private val loggedInStateRepository: LoggedInStateRepository,
) : ViewModel(), ContainerHost<InPageNavigationViewModel.ViewState, InPageNavigationViewModel.Effect> {

    /**
     * The container starts at NotVisible, and every user state emitted afterwards runs loadData
     * again and replaces the view state.
     */
    override val container: Container<ViewState, Effect> = container(ViewState.NotVisible) {
        runInSubscribedScope {
            loggedInStateRepository.getUserStateFlow().collectLatest { userState ->
                loadData(userState)
            }
        }
    }

    // True once three days have passed since the arrival of the booking's last flight.
    private suspend fun isPastScheduledAutoExit(): Boolean {
        // This is measured from the arrival of the last element in the returned flight list.
        val scheduledAutoExit = nextBookingRepository.getAllFlights().lastOrNull()?.arrivalDate?.plusDays(3)
        val now = OffsetDateTime.now()
        // Null means there is no flight or no arrival time, which counts as not past.
        // Exactly at the boundary also counts as not past.
        return scheduledAutoExit != null && now.isAfter(scheduledAutoExit)
    }

    /**
     * The branches are tried in order, so NotLoggedIn wins even when a booking exists. A LoggedIn
     * user who has a booking but whose countdown is hidden falls through to NotVisible. Both
     * lookups run before any branch is chosen.
     */
    private suspend fun ContainerScope<ViewState, Effect>.loadData(userState: UserState) {
        val isLoggedIn = userState is UserState.LoggedIn
        val isSingleBooking = userState is UserState.SingleBooking
        val firstBooking = nextBookingRepository.getFirstBooking()
        val isCountdownVisible = countdownStateFacade.isCountdownVisible()

        when {
            userState is UserState.NotLoggedIn -> reduce { ViewState.NotLoggedIn }
            isLoggedIn && firstBooking == null -> reduce { ViewState.LoggedInNoFlight }
            isSingleBooking && firstBooking == null -> {
                reduce { ViewState.SingleBookingNoFlight }
                // This is the only branch that posts the auto-exit check. It is posted each time a
                // single-booking user is mapped with no first booking.
                postSideEffect(Effect.CheckAndShowAutoExitDialogIfRequired)
            }
            userState.hasFlight() && isCountdownVisible -> reduce { ViewState.LoggedInHaveFlight }
            else -> reduce { ViewState.NotVisible }
        }
    }

    /**
     * The flag is kept in AutoExitDialogState rather than in ViewState, so reductions in loadData
     * do not touch it.
     */
    fun setAutoExitDialogShown() = AutoExitDialogState.setShown(true)

    fun onBookAFlightButtonClicked() = intent { postSideEffect(Effect.LaunchPlanTrip) }

    /**
     * Only the two no-flight states and NotLoggedIn react to this click. LoggedInHaveFlight and
     * NotVisible ignore it.
     */
    fun onFlightStatusButtonClicked() = intent {
        when (state) {
            is ViewState.SingleBookingNoFlight, is ViewState.LoggedInNoFlight -> postSideEffect(Effect.LaunchBookings)

            is ViewState.NotLoggedIn -> postSideEffect(Effect.LaunchBookingReferenceLogin)
            else -> { // no-op
            }
        }
    }

    /**
     * A single-booking user gets the exit dialog instead of a screen launch.
     */
    fun onLogInButtonClicked() = intent {
        when (state) {
            is ViewState.SingleBookingNoFlight -> postSideEffect(Effect.ShowExitBookingDialog)
            is ViewState.LoggedInNoFlight -> postSideEffect(Effect.LaunchAccount)
            is ViewState.NotLoggedIn -> postSideEffect(Effect.LaunchLogin)
            else -> { // no-op
            }
        }
    }

    suspend fun shouldShowAutoExitDialog(): Boolean {
        // Before the auto-exit time, the dialog is allowed only while the shown flag is unset.
        // After that time the result is true whatever the flag says, so a flag already set still
        // gives true.
        if (isPastScheduledAutoExit().not()) return AutoExitDialogState.isShown().not()
        return true
    }

    suspend fun checkAndShowAutoExitDialogIfRequired(): BookingReference? {
        val reference = getFirstBookingReference()
        // The reference is checked first, so with no flight at all the auto-exit check is skipped
        // and the shown flag stays unset.
        if (reference == null || !shouldShowAutoExitDialog()) return null
        // The flag is set only when a reference is returned, so a null result leaves it unchanged.
        setAutoExitDialogShown()
        return reference
    }

    // All flights, past ones included: the auto-exit check runs only when there is no first booking.
    private suspend fun getFirstBookingReference(): BookingReference? =
        nextBookingRepository.getAllFlights().firstOrNull()?.let { BookingReference(it.bookingReference) }

    companion object

    sealed class ViewState {
        data object NotVisible : ViewState()

        data object LoggedInNoFlight : ViewState()

        data object LoggedInHaveFlight : ViewState()

        data object SingleBookingNoFlight : ViewState()

        data object NotLoggedIn : ViewState()
    }

    /**
     * Every effect except CheckAndShowAutoExitDialogIfRequired comes from a button handler. That
     * one is posted by loadData.
     */
    sealed interface Effect {
        data object LaunchPlanTrip : Effect

        data object LaunchBookings : Effect

        data object ShowExitBookingDialog : Effect

        data object LaunchAccount : Effect

        data object LaunchBookingReferenceLogin : Effect

        data object LaunchLogin : Effect

        data object CheckAndShowAutoExitDialogIfRequired : Effect
    }
}
