/*
 * Refresh click handler that starts an intent posting the default error message, then calls
 * onRefreshCheckInClicked on the model.
 */
package com.ba.mobile.flightbookings.checkin.presentation

import unnamed.intent

class RefreshCheckInAction(private val model: CheckInButtonViewModel) : () -> Unit {

    override fun invoke() {
        model.intent { RefreshCheckInCoroutine(model)(this) }
        model.onRefreshCheckInClicked()
    }
}
