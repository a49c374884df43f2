/*
 * Drives the my-bookings screen through an Orbit container whose state holds a refreshing flag and
 * an upcoming-only flag, while one-off UI events go out as Effect side effects. While the UI is
 * subscribed, the repository's refreshing stream is copied into state. Adding a booking checks the
 * reference, links it through the customer-id service, reports success or a mapped error, then
 * asks the repository to refresh. Pull-to-refresh calls the repository and posts an error message
 * only for a failed result.
 */
package com.ba.mobile.flightbookings.mybookings.presentation

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.ba.mobile.flightbookings.mybookings.domain.BookingErrorMapping
import com.ba.mobile.flightbookings.mybookings.domain.FeatureFlags
import com.ba.mobile.flightbookings.mybookings.domain.MyBookingsRepository
import com.ba.mobile.flightbookings.mybookings.domain.MyBookingsTranslationService
import com.ba.mobile.flightbookings.mybookings.domain.RefreshResult
import com.ba.mobile.flightbookings.mybookings.domain.SetUniversalCustomerIdException
import com.ba.mobile.flightbookings.mybookings.domain.SetUniversalCustomerIdService
import com.ba.mobile.login.domain.LoginState
import com.ba.mobile.login.domain.LoginStateRepository
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container

internal class MyBookingsViewModel(
    private val setUniversalCustomerIdService: SetUniversalCustomerIdService,
    private val myBookingsTranslationService: MyBookingsTranslationService,
    private val loginStateRepository: LoginStateRepository,
    private val myBookingsRepository: MyBookingsRepository,
    private val featureFlags: FeatureFlags
) : ViewModel(), ContainerHost<MyBookingsViewModel.State, MyBookingsViewModel.Effect> {

    data class State(
        val isRefreshing: Boolean,
        val showOnlyUpcomingBookings: Boolean
    )

    sealed interface Effect {
        data object ShowAddBookingDialog : Effect
        data object ShowFailedToFindBooking : Effect
        data class ShowAddBookingErrorMessage(@StringRes val title: Int, @StringRes val message: Int) : Effect
        /**
         * isSingleBooking is filled from whether the user is logged in when the refresh fails.
         */
        data class ShowErrorMessage(val message: String, val isSingleBooking: Boolean) : Effect
        data class AddBookingSuccessful(val bookingReference: String) : Effect
        data object InvalidBookingReference : Effect
        data object ShowProgressDialog : Effect
    }

    /**
     * isRefreshing starts true until the repository reports otherwise, and
     * showOnlyUpcomingBookings is read once from the login state here, with nothing in this class
     * changing it later. repeatOnSubscription restarts the collection whenever the UI subscribes.
     */
    override val container = container<State, Effect>(
        State(
            isRefreshing = true,
            showOnlyUpcomingBookings = loginStateRepository.loginState().value is LoginState.LoggedIn,
        ),
        onCreate = {
            repeatOnSubscription { getIsRefreshing() }
        },
    )

    // mirrors the repository's refreshing flag into the state
    private suspend fun SimpleSyntax<State, Effect>.getIsRefreshing() = myBookingsRepository
        .refreshing()
        .collect { reduce { state.copy(isRefreshing = it) } }

    // shows the mapped error message for a known error code, otherwise a generic failure
    private suspend fun SimpleSyntax<State, Effect>.showErrorForCode(errorCode: String) {
        // A code with no mapping gives null and falls back to the generic not-found effect.
        val response = BookingErrorMapping.fromErrorCode(errorCode)
        if (response != null) {
            postSideEffect(Effect.ShowAddBookingErrorMessage(response.errorTitle, response.errorBody))
        } else {
            postSideEffect(Effect.ShowFailedToFindBooking)
        }
    }

    fun translateBookingReference(bookingReference: String): String {
        // The flag is read on each call, so a change takes effect without recreating the view
        // model.
        return if (featureFlags.isTranslationEnabled()) {
            myBookingsTranslationService.translateNew(bookingReference)
        } else {
            myBookingsTranslationService.translateLegacy(bookingReference)
        }
    }

    fun addBooking(bookingReference: String) = intent {
        // Example: "abc123" and "DEMO" pass, while "AB12" or "abc1234" post
        // InvalidBookingReference and nothing else runs.
        if (!isValidBookingReference(bookingReference)) {
            postSideEffect(Effect.InvalidBookingReference)
            return@intent
        }

        try {
            postSideEffect(Effect.ShowProgressDialog)

            // If this throws, the success effect and the refresh are skipped and the catch picks
            // the error to show.
            setUniversalCustomerIdService.setUniversalCustomerId(bookingReference)
            postSideEffect(Effect.AddBookingSuccessful(bookingReference))

            // The refresh is requested only after the booking was linked.
            myBookingsRepository.requestRefresh(true)
        } catch (error: Throwable) {
            // Only the service's own exception carries an error code to map, and any other failure
            // shows the generic not-found message.
            if (error is SetUniversalCustomerIdException) {
                showErrorForCode(error.errorCode())
            } else {
                postSideEffect(Effect.ShowFailedToFindBooking)
            }
        }
    }

    private fun isValidBookingReference(bookingReference: String?): Boolean {
        // matches requires the whole string to fit the pattern, and a null reference counts as
        // invalid.
        return bookingReference?.matches(bookingReferencePattern) ?: false
    }

    fun onAddBookingClicked() = intent {
        postSideEffect(Effect.ShowAddBookingDialog)
    }

    fun onPullToRefresh(
        uiDecoupler: Any
    ) = intent {
        refreshBookings(uiDecoupler)
    }

    private suspend fun refreshBookings(uiDecoupler: Any) {
        val result = myBookingsRepository.refresh(uiDecoupler)
        // Idle and every other non-failed result post nothing.
        if (result != RefreshResult.Idle) {
            if (result is RefreshResult.Failed) {
                // refreshBookings is not inside SimpleSyntax, so a new intent is started to post
                // the effect.
                intent {
                    postSideEffect(
                        Effect.ShowErrorMessage(
                            result.message,
                            loginStateRepository.loginState().value is LoginState.LoggedIn,
                        )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Six letters or digits, or the word demo. IGNORE_CASE lets lowercase references and any
         * casing of demo pass.
         */
        val bookingReferencePattern = "([A-Z0-9]{6}|demo)".toRegex(RegexOption.IGNORE_CASE)
    }
}
