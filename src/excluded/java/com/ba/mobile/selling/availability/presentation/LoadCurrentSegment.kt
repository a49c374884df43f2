/*
 * Posts one error-with-retry event carrying two callbacks, and each callback launches a new
 * coroutine on the same syntax when it is invoked.
 */
package com.ba.mobile.selling.availability.presentation

import com.ba.mobile.selling.availability.presentation.AvailabilityViewModel.AvailabilityEvent
import com.ba.mobile.selling.availability.presentation.AvailabilityViewModel.AvailabilityState
import unnamed.IntentSyntax

suspend fun loadCurrentSegmentEffects(
    syntax: IntentSyntax<AvailabilityState, AvailabilityEvent>,
    availabilityViewModel: AvailabilityViewModel,
) {
    // The first callback posts RetryEvent, and the second calls retryCurrentSegment on the view
    // model.
    syntax.postEvent(
        AvailabilityEvent.ErrorWithRetryEffect(
            { syntax.launch { postEvent(AvailabilityEvent.RetryEvent) } },
            { syntax.launch { availabilityViewModel.retryCurrentSegment() } }
        )
    )
}
