/*
 * Click handler that starts a view-model intent, and that intent runs the supplied suspend block
 * through LegalRestrictionsCoroutine.
 */
package com.ba.mobile.flightbookings.checkin.presentation

import unnamed.intent

class LegalRestrictionsAction(
    private val model: CheckInButtonViewModel,
    private val block: suspend () -> Unit
) : () -> Unit {
    override fun invoke() {
        model.intent { LegalRestrictionsCoroutine(block)(this) }
    }
}
