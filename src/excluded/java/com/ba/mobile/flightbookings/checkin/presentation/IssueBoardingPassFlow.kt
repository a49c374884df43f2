/*
 * Shows a boarding pass for check-in, either by opening the stored one directly or by fetching a
 * new one through the view model's repository and handing the response back to the view model. Any
 * failure is logged, the loading dialog is hidden and a default error message is posted, so no
 * exception reaches the caller.
 */
package com.ba.mobile.flightbookings.checkin.presentation

import unnamed.BoardingPassRequest
import unnamed.CheckInDetails
import unnamed.sc6

internal class IssueBoardingPassFlow(
    private val collector: sc6<CheckInButtonViewModel.ViewState, CheckInButtonViewModel.ViewAction>,
    private val details: CheckInDetails,
    private val viewModel: CheckInButtonViewModel,
    private val request: BoardingPassRequest
) {

    suspend operator fun invoke() {
        try {
            val boardingPass = details.boardingPass()?.reference()
            // A stored boarding pass is reused unless a refresh is needed or it has no reference.
            if (details.shouldRefresh() || boardingPass.isNullOrBlank()) {
                // The dialog is shown before the fetch and hidden after it; if the fetch throws,
                // the catch block hides it instead.
                collector.postSideEffect(CheckInButtonViewModel.ViewAction.BoardingPassLoadingDialog(true))
                val boardingPassResponse =
                    viewModel.boardingPassRepository.fetchBoardingPass(request)
                collector.postSideEffect(CheckInButtonViewModel.ViewAction.BoardingPassLoadingDialog(false))
                viewModel.handleBoardingPassResponse(
                    collector, boardingPassResponse, request
                )
            } else {
                // The reference is non-blank here, because this branch runs only when the
                // null-or-blank check failed.
                viewModel.openBoardingPass(request, boardingPass)
            }
        } catch (throwable: Throwable) {
            viewModel.errorLogger.logError(throwable)
            collector.postSideEffect(CheckInButtonViewModel.ViewAction.BoardingPassLoadingDialog(false))
            collector.postSideEffect(
                CheckInButtonViewModel.ViewAction.DisplayErrorMessage(
                    viewModel.errorMessageProvider.defaultError()
                )
            )
        }
    }
}
