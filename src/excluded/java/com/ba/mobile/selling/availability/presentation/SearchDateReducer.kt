/*
 * A state reducer that moves a loaded availability state into a SearchDateState. It builds that
 * state from the mapped source data, the given date and count, and the selection kept from the
 * current content.
 */
package com.ba.mobile.selling.availability.presentation

import com.ba.mobile.selling.availability.presentation.AvailabilityViewModel.AvailabilityState
import java.time.LocalDate
import unnamed.AvailabilityData
import unnamed.AvailabilityDataMapper

class SearchDateReducer(
    private val source: AvailabilityData,
    private val date: LocalDate,
    private val count: Int
) : Function1<AvailabilityState, AvailabilityState> {
    override fun invoke(current: AvailabilityState): AvailabilityState {
        // The cast throws if the current state is not a LoadedState, so this reducer must only run
        // while loaded.
        return (current as AvailabilityState.LoadedState).let {
            AvailabilityState.SearchDateState(
                AvailabilityDataMapper.map(source),
                date,
                count,
                it.content.selection
            )
        }
    }
}
