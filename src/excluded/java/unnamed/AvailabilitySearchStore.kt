package unnamed

import com.ba.mobile.selling.availability.domain.param.AvailabilitySearchParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class AvailabilitySearchStore {
    lateinit var initialSearchParams: AvailabilitySearchParams
    /**
     * The lazy flow reads initialSearchParams on first access, so initialize must run before
     * currentState, getStateFlow or update.
     */
    private val stateFlow by lazy { createInitialState() }

    private fun createInitialState(): MutableStateFlow<AvailabilityState> {
        return MutableStateFlow(AvailabilityState(initialSearchParams))
    }

    fun currentState() = stateFlow.value

    fun getStateFlow() = stateFlow

    /**
     * After the flow exists, calling this again changes only initialSearchParams, not the state.
     */
    fun initialize(params: AvailabilitySearchParams) {
        initialSearchParams = params
    }

    fun update(updateBlock: (AvailabilityState) -> AvailabilityState) {
        stateFlow.update(updateBlock)
    }
}
