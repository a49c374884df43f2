/*
 * Click action whose invoke does nothing, usable wherever a () -> Unit handler is required.
 */
package com.ba.mobile.flightbookings.checkin.presentation

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
