/*
 * A shared callback whose invoke does nothing, for places that require an action.
 */
package com.ba.mobile.selling.availability.presentation

object NoOpAction : (() -> Unit) {
    override fun invoke() {

    }

}
