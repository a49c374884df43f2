/*
 * Collects the container host's check-in availability flow and hands each emitted value to a
 * ContainerStateCoroutine bound to the same model and scope.
 */
package com.ba.mobile.flightbookings.checkin.presentation

import unnamed.ContainerScope
import unnamed.collectLatest

class ContainerCoroutine(
    private val model: CheckInButtonViewModel,
    private val scope: ContainerScope<CheckInButtonViewModel.ViewState, CheckInButtonViewModel.ViewAction>
) {
    suspend operator fun invoke() {
        // One state coroutine is created per invocation and reused for every value the flow emits.
        val stateCoroutine = ContainerStateCoroutine(model, scope)
        model.containerHost.checkInAvailability().collectLatest(stateCoroutine::invoke)
    }
}
