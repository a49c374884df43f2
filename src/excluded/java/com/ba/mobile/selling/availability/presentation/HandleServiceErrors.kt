/*
 * Turns a caught exception into an event on the given syntax: a ServiceException yields an
 * error-message event and any other exception yields a close event.
 */
package com.ba.mobile.selling.availability.presentation

import com.ba.mobile.selling.availability.presentation.AvailabilityViewModel.AvailabilityEvent
import com.ba.mobile.selling.availability.presentation.AvailabilityViewModel.AvailabilityState
import unnamed.IntentSyntax
import unnamed.ServiceException

suspend fun handleServiceErrors(
    actionHandler: IntentSyntax<AvailabilityState, AvailabilityEvent>,
    e: Exception,
) {
    // The exception's message is passed along, paired with a LaunchLoadAction built on the same
    // handler.
    if (e is ServiceException) {
        actionHandler.postEvent(
            AvailabilityEvent.ErrorMessageEffect(
                e.message,
                LaunchLoadAction(actionHandler)
            )
        )
    } else {
        // Other exceptions carry no message and get LaunchRetryAction instead.
        actionHandler.postEvent(
            AvailabilityEvent.CloseEffect(
                LaunchRetryAction(actionHandler)
            )
        )
    }
}
