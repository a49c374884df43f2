/*
 * Drives a check-in banner from login state and the next booking, publishing either a hidden state
 * or visible text with an optional click action. On creation it reads an optional flight id from
 * saved state. While the container has subscribers it follows login changes: each logged-in
 * emission refreshes the banner by looking up the next booking, retrieving its check-in data and
 * applying the applicability rules, while logging out hides the banner. Tapping the ineligible
 * banner posts a navigation side effect rather than navigating directly.
 */
package com.ba.mobile.flightbookings.checkin.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collectLatest
import unnamed.Booking
import unnamed.CheckInApplicability
import unnamed.CheckInMessage
import unnamed.CheckInTranslationService
import unnamed.Container
import unnamed.ContainerHost
import unnamed.ContainerScope
import unnamed.ErrorLogger
import unnamed.LoggedInStateRepository
import unnamed.NextBooking
import unnamed.NextBookingRepository
import unnamed.RetrieveCheckInDataUseCase
import unnamed.container
import unnamed.intent
import unnamed.isLoggedIn
import unnamed.postSideEffect
import unnamed.reduce
import unnamed.repeatOnSubscription

internal class CheckInBannerViewModel(
    private val retrieveCheckInDataUseCase: RetrieveCheckInDataUseCase,
    private val nextBookingRepository: NextBookingRepository,
    private val checkInTranslationService: CheckInTranslationService,
    private val loggedInStateRepository: LoggedInStateRepository,
    private val exceptionLoggerV2: ErrorLogger,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel(), ContainerHost<BannerState, SideEffect> {

    /**
     * Set once in onCreate before any refresh runs; null means the repository's general next
     * booking is used.
     */
    private var flightId: String? = null

    override val container: Container<BannerState, SideEffect> = container(
        initialState = BannerState.NotVisible,
        onCreate = {
            flightId = savedStateHandle["FlightId"]
            repeatOnSubscription {
                // collectLatest cancels a refresh still in progress when the login state changes
                // again, so a stale result cannot overwrite a newer state.
                loggedInStateRepository.loggedInState().collectLatest { loggedInState ->
                    if (loggedInState.isLoggedIn()) {
                        refreshCheckInBanner()
                    } else {
                        reduce { BannerState.NotVisible }
                    }
                }
            }
        }
    )

    sealed interface BannerState {
        data object NotVisible : BannerState

        data class Visible(
            val bannerText: String,
            val onClick: (() -> Unit)? = null
        ) : BannerState
    }

    sealed interface SideEffect {
        data class NavigateToOnlineCheckIn(val flightId: String, val bookingReference: String) :
            SideEffect
    }

    /**
     * The banner's onClick routes through here, with the flight id taken from the booking rather
     * than from saved state.
     */
    fun navigateToOnlineCheckIn(flightId: String, bookingReference: String) = intent {
        postSideEffect(SideEffect.NavigateToOnlineCheckIn(flightId, bookingReference))
    }

    private suspend fun ContainerScope<BannerState, SideEffect>.refreshCheckInBanner() {
        val nextBooking = getNextBooking()
        if (nextBooking == null) {
            reduce { BannerState.NotVisible }
        } else {
            try {
                val booking = nextBooking.getBooking()
                val checkinApplicability =
                    retrieveCheckInDataUseCase(nextBooking.getBooking())
                updateBanner(booking, checkinApplicability)
            } catch (e: Throwable) {
                // Cancellation from collectLatest or unsubscription is rethrown, so it is neither
                // logged nor turned into a hidden banner.
                if (e is CancellationException) throw e
                exceptionLoggerV2.log(e)
                reduce { BannerState.NotVisible }
            }
        }

    }

    private suspend fun ContainerScope<BannerState, SideEffect>.updateBanner(
        booking: Booking,
        checkInApplicability: CheckInApplicability
    ) {
        // For example, eligible false, in window true and closed false gives the tappable
        // ineligible banner. Closed true gives the closed banner whatever the other two are, and
        // every other case hides the banner.
        if (checkInApplicability.isEligible().not() && checkInApplicability.isWithinCheckInWindow() && checkInApplicability.isCheckInClosed().not()) {
            reduce {
                BannerState.Visible(
                    bannerText = checkInTranslationService.translate(CheckInMessage.INELIGIBLE_FOR_CHECK_IN),
                    onClick = { navigateToOnlineCheckIn(booking.flightId, booking.bookingReference!!) }
                )
            }
        } else if (checkInApplicability.isCheckInClosed()) {
            reduce {
                // No onClick is set, so the closed banner cannot be tapped.
                BannerState.Visible(
                    bannerText = checkInTranslationService.translate(CheckInMessage.CHECK_IN_CLOSED),

                )
            }
        } else {
            reduce { BannerState.NotVisible }
        }
    }


    // With a flight id from the saved state, only that flight's booking is looked up.
    private suspend fun getNextBooking(): NextBooking? {
        flightId?.let {
            return nextBookingRepository.nextBookingFor(it)
        }
        // Without a flight id, the lookup falls back to the repository's overall next booking.
        return nextBookingRepository.nextBooking()
    }
}
