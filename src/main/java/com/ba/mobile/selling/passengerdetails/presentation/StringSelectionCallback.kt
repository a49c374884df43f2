/*
 * Binds a fixed string to a one-argument callback, so the callback can be fired with no arguments.
 */
package com.ba.mobile.selling.passengerdetails.presentation

internal class StringSelectionCallback(
    private val callback: (String) -> Unit,
    private val value: String
) : () -> Unit {
    override fun invoke() {
        callback(value)
    }
}
