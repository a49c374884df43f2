/*
 * Binds a fixed string to a one-argument callback, so each invoke calls callback(value).
 */
package com.ba.mobile.selling.passengerdetails.presentation

class PayerStringCallback(
    private val callback: (String) -> Unit,
    private val value: String
) : () -> Unit {
    override fun invoke() = execute()

    private fun execute() = this.callback(this.value)
}
