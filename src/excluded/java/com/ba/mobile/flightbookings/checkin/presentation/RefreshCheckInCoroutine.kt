/*
 * Posts a DisplayErrorMessage side effect carrying the resource provider's default error message.
 * The view state stays as it is, and only the one-off message is emitted.
 */
package com.ba.mobile.flightbookings.checkin.presentation

import unnamed.ContainerScope
import unnamed.postSideEffect

class RefreshCheckInCoroutine(private val model: CheckInButtonViewModel) {
    suspend operator fun invoke(scope : ContainerScope<CheckInButtonViewModel.ViewState, CheckInButtonViewModel.ViewAction>) {
        scope.postSideEffect(CheckInButtonViewModel.ViewAction.DisplayErrorMessage(model.resourceProvider.getDefaultErrorMessage()))
    }
}
