/*
 * Drives a check-in button: nested function objects capture this view model and a boarding pass,
 * and sometimes an eligibility result. When invoked, they either run work through intent, posting
 * ViewActions and calling the model's check-in and navigation methods, or call those methods
 * directly. The reducer classes map the current state to a new ViewState: Visible with a label and
 * action, Idle, or CancelledFlight. Only SeatingOptionLaunchAction uses the status use case.
 */
package com.ba.mobile.flightbookings.checkin.presentation

import unnamed.BoardingPass
import unnamed.ButtonLabel
import unnamed.CheckInButtonLabels
import unnamed.CheckInEligibility
import unnamed.FetchCheckInStatusUC
import unnamed.ReduceScope
import unnamed.intent
import unnamed.postAction

/**
 * fetchCheckInStatusUC supplies seat-selection eligibility, and labels supply both the button text
 * and the error message posted on failure.
 */
internal class CheckInButtonViewModel(
    private val fetchCheckInStatusUC: FetchCheckInStatusUC,
    private val labels: CheckInButtonLabels,
) : BaseViewModel<ViewState, ViewAction, ViewEvent>() {

    /**
     * Has the same body as CheckInStatusAction: the intent receiver scope is passed to
     * launchCheckIn along with the captured pass and eligibility.
     */
    private class CheckInApplicabilityAction(
        private val model: CheckInButtonViewModel,
        private val boardingPass: BoardingPass,
        private val eligibility: CheckInEligibility
    ) : () -> Unit {
        override fun invoke() {
            model.intent {
                model.launchCheckIn(this, boardingPass, eligibility)
            }
        }
    }

    private class CheckInLaunchAction(
        private val model: CheckInButtonViewModel,
        private val boardingPass: BoardingPass,
        private val eligibility: CheckInEligibility
    ) : () -> Unit {
        override fun invoke() {
            model.intent {
                model.openCheckIn(
                    boardingPass.flightDate,
                    boardingPass.passengerName!!,
                    boardingPass.segment,
                    eligibility.isEligible
                )
            }
        }
    }

    private class CheckInStatusAction(
        private val model: CheckInButtonViewModel,
        private val boardingPass: BoardingPass,
        private val eligibility: CheckInEligibility
    ) : () -> Unit {
        override fun invoke() {
            model.intent {
                model.launchCheckIn(this, boardingPass, eligibility)
            }
        }
    }

    private class SeatingOptionLaunchAction(
        private val model: CheckInButtonViewModel,
        private val boardingPass: BoardingPass
    ) : () -> Unit {
        override fun invoke() {
            model.intent {
                // Any throw from these steps, including checkSelectSeat, reaches onFailure, which
                // clears loading and posts error content.
                runCatching {
                    // Loading is turned on around the fetch only and cleared before
                    // getBoardingPassStatus runs.
                    postAction(ViewAction.LoadingState(true))
                    val eligibility = model.fetchCheckInStatusUC.checkSelectSeat(boardingPass)
                    postAction(ViewAction.LoadingState(false))
                    model.getBoardingPassStatus(this, eligibility, boardingPass)
                    // Reached only when every earlier step returns normally.
                    postAction(ViewAction.LoadingInterstitial(false))
                }.onFailure {
                    postAction(ViewAction.LoadingState(false))
                    postAction(ViewAction.ContentLoaded(model.labels.errorMessage()))
                }
            }
        }
    }

    private class SeatingOptionAction(
        private val model: CheckInButtonViewModel,
        private val boardingPass: BoardingPass,
    ) : () -> Unit {
        override fun invoke() {
            // Called directly rather than through intent, so a null passengerName throws from
            // invoke itself.
            model.openSeatSelection(boardingPass.flightDate, boardingPass.passengerName!!)
        }
    }

    private class ShowBoardingPassReducer(
        private val model: CheckInButtonViewModel,
        private val boardingPass: BoardingPass
    ) : (ReduceScope<ViewState>) -> ViewState {
        /**
         * The reduce scope is ignored; the result is always Visible with the SHOW_BOARDING_PASS
         * label.
         */
        override fun invoke(reduceScope: ReduceScope<ViewState>): ViewState =
            ViewState.Visible(model.labels.label(ButtonLabel.SHOW_BOARDING_PASS), BoardingPassStatusAction(model, boardingPass))
    }

    /**
     * The constructor takes boardingPass before model, unlike the other nested classes.
     */
    private class BoardingPassReducer(
        private val boardingPass: BoardingPass,
        private val model: CheckInButtonViewModel
    ) : (ReduceScope<ViewState>) -> ViewState {
        // A known state keeps the button idle; otherwise the cancelled-flight action is offered.
        override fun invoke(reduceScope: ReduceScope<ViewState>): ViewState =
            if (boardingPass.state != null) {
                ViewState.Idle
            } else {
                // The lambda defers both the navigation call and the passengerName check until the
                // button action runs.
                ViewState.CancelledFlight {
                    model.showCancelledFlightDetails(boardingPass.flightDate, boardingPass.passengerName!!)
                }
            }
    }

    /**
     * Captures no state, so a single shared object serves every reset to Idle.
     */
    private object BackToIdleStateReducer : (ReduceScope<ViewState>) -> ViewState {
        override fun invoke(reduceScope: ReduceScope<ViewState>): ViewState = ViewState.Idle
    }
}
