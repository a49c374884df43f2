/*
 * Collects availability responses and sends each one down exactly one branch. Fare quotes trigger
 * a fare-quote fetch. Errors load results and save the recent search. Responses without results
 * emit an error state, and all others emit results. The last two branches then reload the model's
 * store. Branch order matters: a fare-quote response is never handled as an error.
 */
package com.ba.mobile.selling.availability.presentation

import com.ba.mobile.selling.availability.presentation.AvailabilityViewModel.AvailabilityState
import com.ba.mobile.selling.recentsearches.domain.RecentSearchData
import kotlinx.coroutines.flow.FlowCollector

internal data class StateEmitter(val model: AvailabilityViewModel,
                                 val store: StoreContext) : FlowCollector<AvailabilityResponse> {

    override suspend fun emit(value: AvailabilityResponse) {
        when {
            value.isFareQuote() -> {
                ErrorLogger2.log("Getting Fare quote")
                model.fetchFareQuote(store)
            }

            value.isError() -> {
                store.reduce { AvailabilityState.LoadedState(value.loadedResults()) }
                store.postEffect {
                    val isFromPlan = model.savedState.get<Boolean>("FromPlan") == true
                    model.recentSearchRepository().saveRecentSearch(isFromPlan) {
                        // The non-null assertion throws if RssSearchData is missing from the saved
                        // state.
                        model.savedState.get<RecentSearchData>("RssSearchData")!!
                    }
                }
            }

            !value.hasResults() -> {
                store.postEffect { model.emitErrorState(it, value) }
                model.reloadStore()
            }

            else -> {
                model.emitResults(store, value)
                model.reloadStore()
            }
        }
    }
}
