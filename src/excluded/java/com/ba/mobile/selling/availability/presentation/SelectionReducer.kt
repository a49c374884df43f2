/*
 * Replaces any current availability state with a search-date state built from the held response;
 * the incoming state is ignored.
 */
package com.ba.mobile.selling.availability.presentation

import com.ba.mobile.selling.availability.presentation.AvailabilityViewModel.AvailabilityState
import com.ba.mobile.selling.availability.presentation.AvailabilityViewModel.AvailabilityState.SearchDateState

internal data class SelectionReducer(val state: AvailabilityResponse) : (AvailabilityState) -> AvailabilityState {
    override fun invoke(it: AvailabilityState): AvailabilityState {
        val searchData = searchDate(state)
        val flightSummary = flightOptions(state).summary()

        val criteriaDate = state.searchCriteria().date()
        // errorOf may return null, and the safe call then passes null, so the state carries no
        // route text.
        val routeText = errorOf(state)?.message()
        return SearchDateState(searchData, flightSummary, criteriaDate, routeText)
    }
}
