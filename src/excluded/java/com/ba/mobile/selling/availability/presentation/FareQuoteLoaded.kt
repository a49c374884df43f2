package com.ba.mobile.selling.availability.presentation

import com.ba.mobile.selling.availability.presentation.AvailabilityViewModel.AvailabilityEvent
import com.ba.mobile.selling.availability.presentation.AvailabilityViewModel.AvailabilityState
import unnamed.IntentSyntax

/**
 * Returns without waiting, because handleFareQuote runs in a launched coroutine rather than the
 * caller's.
 */
internal fun fareQuoteLoaded(
    syntax: IntentSyntax<AvailabilityState, AvailabilityEvent>,
    availabilityViewModel: AvailabilityViewModel,
) {
    // The launched block handles the fare quote with its own syntax receiver.
    syntax.launch { availabilityViewModel.handleFareQuote(this) }
}
