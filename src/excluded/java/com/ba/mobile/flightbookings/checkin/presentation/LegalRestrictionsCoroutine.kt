/*
 * Runs the suspend block it was given. The container scope passed in is not used, so neither state
 * nor side effects change here.
 */
package com.ba.mobile.flightbookings.checkin.presentation

import unnamed.ContainerScope

class LegalRestrictionsCoroutine(private val block: suspend () -> Unit) {
    suspend operator fun invoke(scope : ContainerScope<CheckInButtonViewModel.ViewState, CheckInButtonViewModel.ViewAction>) {
        block()
    }
}
