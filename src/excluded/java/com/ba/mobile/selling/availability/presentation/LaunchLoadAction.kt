/*
 * A no-argument callback that launches a coroutine in the given store scope and posts a
 * RetryEvent, so non-suspending callers can trigger it.
 */
package com.ba.mobile.selling.availability.presentation

import com.ba.mobile.selling.availability.presentation.AvailabilityViewModel.AvailabilityEvent
import com.ba.mobile.selling.availability.presentation.AvailabilityViewModel.AvailabilityState
import unnamed.StoreScope

class LaunchLoadAction(
    private val store: StoreScope<AvailabilityState, AvailabilityEvent>
) : Function0<Unit> {
    override fun invoke() {
        store.launch {
            postEvent(AvailabilityEvent.RetryEvent)
        }
    }

}
