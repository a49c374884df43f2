/*
 * A singleton callback that ignores calls, passed as the first callback of the error-with-retry
 * event.
 */
package com.ba.mobile.selling.availability.presentation

object NoOpCallback : () -> Unit {
    override fun invoke() {

    }

}
