/*
 * Runs a bookings screen on Orbit MVI, where state holds a refresh flag and a flag fixed at
 * creation that is true when the login state is Pnr, and results reach the UI only as one-shot
 * side effects. While the UI is subscribed, the refresh flag mirrors the repository's
 * completedFlow. Adding a booking validates the reference, calls the reference service, and turns
 * failures into messages by error code. For the already-added code it reloads the list and checks
 * the next-booking repository to choose between a success and a not-retrieved message.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax

class MyBookingsViewModel(
    private val setUniversalCustomerIdService: BookingReferenceService,
    private val myBookingsTranslationService: BookingUrlProvider,
    private val loginStateRepository: LoggedInStateRepository,
    private val myBookingsRepository: BookingFlowController,
    private val nextBookingRepository: NextBookingRepository,
    private val analyticsManager: AnalyticsManager,
    private val featureFlags: FeatureFlags,
) : ContainerHost<MyBookingsViewModel.State, MyBookingsViewModel.SideEffect>, ViewModel() {

    data class State(
        val isRefreshing: Boolean,
        val showOnlyUpcomingBookings: Boolean
    )

    sealed interface SideEffect {
        data object ShowProgressDialog : SideEffect
        data object ShowFailedToFindBooking : SideEffect
        data object InvalidBookingReference : SideEffect
        data class AddBookingSuccessful(val bookingReference: String) : SideEffect
        data object ShowBookingAddedSuccessMessage : SideEffect
        data object ShowBookingAddedNotRetrievedMessage : SideEffect
        data class ShowAddBookingErrorMessage(
            @StringRes val title: Int,
            @StringRes val message: Int,
        ) : SideEffect

        data class ShowErrorMessage(
            val message: String,
            val isSingleBooking: Boolean
        ) : SideEffect

        data object ShowAddBookingDialog : SideEffect
        data object TriggerPullToRefresh : SideEffect
    }

    /**
     * isRefreshing starts true until completedFlow emits. repeatOnSubscription collects only while
     * the UI is subscribed and restarts collection on each resubscribe.
     */
    override val container = container<State, SideEffect>(
        State(
            isRefreshing = true,
            showOnlyUpcomingBookings = loginStateRepository.loginState.value is LoginState.Pnr,
        )
    ) {
        repeatOnSubscription {
            getIsRefreshing()
        }
    }

    /**
     * The return type is Nothing because collecting never completes normally, so this runs until
     * the subscription's coroutine is cancelled.
     */
    private suspend fun Syntax<State, SideEffect>.getIsRefreshing(): Nothing {
        myBookingsRepository.completedFlow.collect { isRefreshing ->
            reduce { state.copy(isRefreshing = isRefreshing) }
        }
    }

    fun onPullToRefresh(uiDecoupler: Any) = intent {
        refreshBookings(uiDecoupler)
    }

    suspend fun refreshBookings(
        uiDecoupler: Any
    ) {
        // Empty means the refresh finished with nothing to report. Failed posts its message
        // together with whether the current login state is Pnr.
        when (val bookingListResult = myBookingsRepository.decoupleUi(uiDecoupler = uiDecoupler)) {
            BookingListResult.Empty -> Unit
            is BookingListResult.Failed -> {
                // A new intent is needed because this function is not a Syntax extension and
                // cannot post side effects directly.
                intent {
                    postSideEffect(
                        SideEffect.ShowErrorMessage(
                            bookingListResult.message,
                            loginStateRepository.loginState.value is LoginState.Pnr
                        )
                    )
                }
            }
        }
    }

    fun onAddBookingClicked() = intent {
        postSideEffect(SideEffect.ShowAddBookingDialog)
    }

    fun addBooking(
        bookingReference: String,
        uiDecoupler: Any
    ) {
        intent {
            // An invalid reference posts InvalidBookingReference and returns before the progress
            // dialog or any service call.
            if (!isValidBookingReference(bookingReference)) {
                postSideEffect(SideEffect.InvalidBookingReference)
                return@intent
            }

            // If processBookingReference throws, the success effect and setNewBooking are skipped,
            // but the progress dialog has already been posted. A throw from setNewBooking still
            // reaches onFailure after AddBookingSuccessful was posted.
            runCatching {
                postSideEffect(SideEffect.ShowProgressDialog)
                setUniversalCustomerIdService.processBookingReference(bookingReference)
                postSideEffect(SideEffect.AddBookingSuccessful(bookingReference))
                myBookingsRepository.setNewBooking(true)
            }.onFailure { error ->
                if (error is BookingException) {
                    // Only BookingException carries a code to map. Any other error gets the
                    // generic not-found effect.
                    handleAddBookingError(error.primaryCode, bookingReference, uiDecoupler)
                } else {
                    postSideEffect(SideEffect.ShowFailedToFindBooking)
                }
            }
        }
    }

    private suspend fun Syntax<State, SideEffect>.handleAddBookingError(
        errorCode: String,
        bookingReference: String,
        uiDecoupler: Any
    ) {
        // For example, primaryCode "MBS50065" takes the refresh-and-check path. Any other code is
        // looked up in ErrorMessageMapping, and a code with no mapping (null) falls back to
        // ShowFailedToFindBooking.
        if (errorCode == ERROR_CODE_BOOKING_ALREADY_ADDED) {
            handleRefreshAndCheckBooking(bookingReference, uiDecoupler)
        } else {
            val errorMessage = ErrorMessageMapping.fromErrorCode(errorCode)
            if (errorMessage != null) {
                postSideEffect(
                    SideEffect.ShowAddBookingErrorMessage(
                        title = errorMessage.errorTitle,
                        message = errorMessage.errorBody
                    )
                )
            } else {
                postSideEffect(SideEffect.ShowFailedToFindBooking)
            }
        }
    }

    /**
     * Handles the refresh logic and success/error message display for MBS50065 error.
     */
    private suspend fun Syntax<State, SideEffect>.handleRefreshAndCheckBooking(
        bookingReference: String,
        uiDecoupler: Any
    ) {
        // Trigger pull to refresh
        postSideEffect(SideEffect.TriggerPullToRefresh)

        try {
            // This reload runs here directly; the TriggerPullToRefresh effect posted above is what
            // the UI receives.
            val bookingListResult = myBookingsRepository.decoupleUi(uiDecoupler)
            val isListUpdated = bookingListResult is BookingListResult.Empty
            // The existence lookup runs only when the list reload succeeded. Tracing the cases:
            // Empty with segments found gives success, Empty with no segments gives "NOT in list",
            // and Failed gives "NOT successful".
            val bookingExists = if (isListUpdated) checkIfBookingExists(bookingReference) else false
            val status = when {
                isListUpdated && bookingExists -> "List update successful; added booking is in list"
                isListUpdated && !bookingExists -> "List update successful; added booking NOT in list"
                else -> "List update NOT successful"
            }
            analyticsManager.logMessage(
                "My Bookings: $status $ERROR_CODE_BOOKING_ALREADY_ADDED",
                null
            )

            if (isListUpdated && bookingExists) {
                postSideEffect(SideEffect.ShowBookingAddedSuccessMessage)
            } else {
                postSideEffect(SideEffect.ShowBookingAddedNotRetrievedMessage)
            }
        } catch (e: Exception) {
            postSideEffect(SideEffect.ShowBookingAddedNotRetrievedMessage)
            analyticsManager.logMessage(
                "My Bookings: List update NOT successful $ERROR_CODE_BOOKING_ALREADY_ADDED",
                null
            )
        }
    }

    fun isValidBookingReference(bookingReference: String?): Boolean {
        // A null reference is false, and matches needs the whole string to fit. "ab12cd" and
        // "DEMO" pass, "ABC12" (five characters) fails, and "ABC1234" fails.
        return bookingReference?.matches(bookingReferencePattern) ?: false
    }

    /**
     * Checks if a booking with the given reference exists in the user's bookings.
     * This is called after a refresh to verify if the "already added" booking is in the list.
     *
     * @param bookingReference The booking reference to check
     * @return true if the booking exists in the list, false otherwise
     */
    suspend fun checkIfBookingExists(bookingReference: String): Boolean {
        // A booking counts as existing when it has at least one flight segment. Lookup errors
        // count as absent, which leads the caller to show the not-retrieved message.
        return try {
            val segments = nextBookingRepository.getFlightsForBooking(bookingReference)
            segments.isNotEmpty()
        } catch (e: Exception) {
            false
        }
    }

    fun translateBookingReference(bookingReference: String): String {
        // When isDirectDebitEnabled is true the share URL is built, otherwise the check-in URL.
        return if (featureFlags.isDirectDebitEnabled)
            myBookingsTranslationService.buildShareUrl(bookingReference)
        else
            myBookingsTranslationService.buildCheckInUrl(bookingReference)
    }

    companion object {
        /**
         * Compared with BookingException.primaryCode and appended to both analytics messages of
         * the refresh check.
         */
        private const val ERROR_CODE_BOOKING_ALREADY_ADDED = "MBS50065"

        /**
         * Booking reference pattern: six letters or digits, or the demo reference, ignoring case.
         */
        private val bookingReferencePattern = "([A-Z0-9]{6}|demo)".toRegex(RegexOption.IGNORE_CASE)
    }
}
