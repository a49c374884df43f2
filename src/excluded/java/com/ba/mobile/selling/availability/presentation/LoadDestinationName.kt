/*
 * Looks up the destination airport of a search and, when one is found, writes its display name
 * into an interstitial state.
 */
package com.ba.mobile.selling.availability.presentation

import com.ba.mobile.selling.availability.presentation.AvailabilityViewModel.AvailabilityEvent
import com.ba.mobile.selling.availability.presentation.AvailabilityViewModel.AvailabilityState
import unnamed.AvailabilitySearch
import unnamed.AvailabilitySearchMapper
import unnamed.IntentSyntax

suspend fun loadDestinationName(
    event: AvailabilitySearch,
    availabilityViewModel: AvailabilityViewModel,
    syntax: IntentSyntax<AvailabilityState, AvailabilityEvent>,
) {
    // The search is mapped to a route to read its destination code.
    val destination = AvailabilitySearchMapper.toRoute(event).destinationCode()
    // When findByCode yields null, no reduce runs and the state stays unchanged.
    availabilityViewModel.airportLookup.findByCode(destination)?.let { airport ->
        syntax.reduce {
            // Only an Interstitial state takes the name, and every other state is returned as is.
            when (this) {
                is AvailabilityState.Interstitial -> {
                    this.withDestinationName(airport.displayName())
                }
                else -> {
                    this
                }
            }
        }
    }
}
