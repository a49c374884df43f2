package unnamed

import com.ba.mobile.selling.availability.domain.param.AvailabilitySearchParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class AvailabilitySearchStore {
    lateinit var initialSearchParams: AvailabilitySearchParams
    /**
     * The lazy flow reads initialSearchParams on first access, so initialize must run before
     * currentState, stateFlow or update.
     */
    val stateFlow by lazy { createInitialState() }

    private fun createInitialState(): MutableStateFlow<AvailabilitySearchState> {
        return MutableStateFlow(AvailabilitySearchState(initialSearchParams))
    }

    fun currentState() = stateFlow.value

    /**
     * After the flow exists, calling this again changes only initialSearchParams, not the state.
     */
    fun initialize(params: AvailabilitySearchParams) {
        initialSearchParams = params
    }

    fun update(updateBlock: (AvailabilitySearchState) -> AvailabilitySearchState) {
        stateFlow.update(updateBlock)
    }
}
