/*
 * Defines a state transformation that ignores the current state and always yields IdleState.
 */
package com.ba.mobile.selling.availability.presentation

import com.ba.mobile.selling.availability.presentation.AvailabilityViewModel.AvailabilityState

val ResetFareQuoteState: AvailabilityState.() -> AvailabilityState =
    { AvailabilityState.IdleState }
