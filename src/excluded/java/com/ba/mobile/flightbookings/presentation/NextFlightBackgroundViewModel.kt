/*
 * Publishes the background state for the next flight through a Store that starts as Empty. The
 * Store's init block and refreshData both call updateArrivalCity, which writes one of three
 * states: Disabled when the feature flag is off, Success with the next flight's arrival city, or
 * Empty otherwise.
 */
package com.ba.mobile.flightbookings.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import unnamed.CityCode
import unnamed.FeatureFlags
import unnamed.FlightsManagerFacade
import unnamed.Store

class NextFlightBackgroundViewModel(
    private val flightsManagerFacade: FlightsManagerFacade,
    private val featureFlags: FeatureFlags
): ViewModel() {

    val store = Store<State>(viewModelScope, State.Empty) {
        runInScope {
            updateArrivalCity(this@Store)
        }
    }

    fun refreshData(){
        store.launch {
            updateArrivalCity(this)
        }
    }

    private suspend fun updateArrivalCity(store: Store<State>) {
        when {
            // When the flag is off the flights facade is not queried at all.
            featureFlags.nextFlightBackground().isEnabled().not() ->  store.reduce { State.Disabled }
            else -> {
                val city = flightsManagerFacade.nextFlight()?.arrivalCityCode()?.let { CityCode(it) }
                store.reduce {
                     // With no next flight or no arrival code the state is reset to Empty, so an
                     // earlier Success is not kept after a refresh.
                     city?.let { State.Success(it) } ?: State.Empty
                }
            }
        }
    }

    sealed interface State{
        data class Success(val arrivalCityCode: CityCode) : State
        object Empty : State
        object Disabled : State
    }

}
