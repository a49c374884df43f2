/*
 * Builds a screen listing up to ten of the cheapest return destinations from the user's departure
 * city, using an Orbit MVI container. loadData does all the work: it checks the feature flag and
 * the departure city, fetches prices, orders them, filters them, and maps them into UI models that
 * are exposed as Success. Loading is both the start state and the state shown when the flag is off
 * or the list is rejected. The facade holds the shared departure and arrival selection. Click
 * callbacks in the UI models write to it, and editClicked updates it through a callback that
 * travels inside a side effect.
 */
package com.ba.mobile.lowestprice.presentation

import androidx.lifecycle.ViewModel
import com.ba.mobile.common.model.shared.Airport
import java.util.Comparator
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import unnamed.CabinClass
import unnamed.CityCode
import unnamed.CurrencyFormatter
import unnamed.ExceptionLogger
import unnamed.FeatureFlags
import unnamed.LowestPriceDestination
import unnamed.LowestPriceFacade
import unnamed.LowestPricePerMonthAndDayRepository
import unnamed.TopDestinationsRepository
import unnamed.TripType

class LowestPriceTopDestinationsViewModel(
    lowestPricePerMonthAndDayRepository: LowestPricePerMonthAndDayRepository,
    private val lowestPriceFacade: LowestPriceFacade,
    private val exceptionLoggerV2: ExceptionLogger,
    private val featureFlags: FeatureFlags,
    private val currencyFormatter: CurrencyFormatter,
    private val topDestinationsRepository: TopDestinationsRepository,
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    private val lowestPriceRepository: LowestPricePerMonthAndDayRepository = lowestPricePerMonthAndDayRepository

    override val container: Container<ViewState, SideEffect> =
        container(ViewState.Loading) {
            // The load runs again every time a subscriber starts collecting, so returning to the
            // screen triggers a fresh fetch.
            repeatOnSubscription {
                loadData()
            }
        }

    private suspend fun SimpleSyntax<ViewState, SideEffect>.loadData() {
        if (!featureFlags.isLowestPriceTopDestinationsEnabled()) {
            reduce {
                ViewState.Loading
            }
            return
        }

        val lowestPriceOption = lowestPriceFacade.getDepartureCityName()

        // A null or blank name is logged and the method returns without reducing, so the state
        // stays as it was: Loading on first load, or the earlier Success on a refresh.
        if (lowestPriceOption == null || lowestPriceOption.isBlank()) {
            exceptionLoggerV2.logException(
                Exception("departureCityName is null or empty")
            )
            return
        }

        try {
            // If the code is null this throws, and the catch below only logs it, leaving the state
            // unchanged.
            val departureCityCode = lowestPriceFacade.getDepartureCityCode()!!
            val lowestPricesForAllDestinations =
                if (departureCityCode == londonCityCode) {
                    fetchLowestPrices(
                        departureCityCode,
                        arrivalCityCodes = topDestinationsRepository.getTopDestinations()
                    ).sortedByTopDestinationOrder()
                } else {
                    fetchLowestPrices(departureCityCode).sortWithDepartureFirst()
                }

            // A single destination below the minimum price discards the whole list
            val topTenDestinations = lowestPricesForAllDestinations.take(TOP_TEN).takeIf { destinations ->
                destinations.all { destination -> destination.lowestPrice >= MIN_PRICE }
            } ?: emptyList()

            // For example, twelve results priced at 1 or more show the first ten, while an empty
            // fetch falls through to Loading.
            if (topTenDestinations.isNotEmpty()) {
                val destinations = topTenDestinations.toDestinationUiModels()
                reduce {
                    // The name is read from the facade again rather than reusing
                    // lowestPriceOption. A null here throws and is handled by the catch.
                    ViewState.Success(lowestPriceFacade.getDepartureCityName()!!, destinations)
                }
            } else {
                reduce {
                    ViewState.Loading
                }
            }
        } catch (e: Exception) {
            // Failures are logged only; no error state exists, so the screen keeps its previous
            // state.
            exceptionLoggerV2.logException(e)
        }
    }

    private suspend fun fetchLowestPrices(
        departureCityCode: CityCode,
        arrivalCityCodes: List<CityCode>? = null
    ): List<LowestPriceDestination> {
        // The request is always for return trips in cabin M. The arrival codes are null unless a
        // list is supplied.
        return lowestPriceRepository.getLowestPrices(
            TripType.RETURN,
            departureCityCode,
            arrivalCityCodes,
            7,
            CabinClass.M
        )
    }

    private fun List<LowestPriceDestination>.toDestinationUiModels(): List<ViewState.Destination> {
        // The stored position is one-based, so tapping the third card records 3.
        return mapIndexed { index, lowestPriceDestination ->
            ViewState.Destination(
                arrivalCityName = lowestPriceDestination.arrivalCityName,
                arrivalCityCode = lowestPriceDestination.arrivalCityCode,
                lowestPrice = lowestPriceDestination.lowestPrice,
                formattedLowestPrice = currencyFormatter.format(
                    lowestPriceDestination.lowestPrice,
                    lowestPriceDestination.currency,
                    false
                ),
                onClick = {
                    lowestPriceFacade.setArrivalCityCode(lowestPriceDestination.arrivalCityCode)
                    lowestPriceFacade.setArrivalCityName(lowestPriceDestination.arrivalCityName)
                    lowestPriceFacade.setSelectedDestinationPosition(index+1)
                    intent {
                        postSideEffect(SideEffect.NavigateToDestinationFares(lowestPriceDestination.arrivalCityCode))
                    }
                }
            )
        }
    }

    private fun List<LowestPriceDestination>.sortWithDepartureFirst(): List<LowestPriceDestination> {
        // The departure code is read from the facade each time this sort runs.
        return sortedWith(DepartureFirstComparator(lowestPriceFacade.getDepartureCityCode()))
    }

    private suspend fun List<LowestPriceDestination>.sortedByTopDestinationOrder(): List<LowestPriceDestination> {
        // If a code appears more than once, associateBy keeps the last entry for it. Results not
        // in the top list are dropped, and top codes with no result are skipped by mapNotNull.
        val byCodeNormalized = this.associateBy {
            it.arrivalCityCode
        }

        return topDestinationsRepository.getTopDestinations().mapNotNull { topDest ->
            byCodeNormalized[topDest]
        }
    }

    fun showMoreClicked() = intent {
        postSideEffect(SideEffect.ShowMoreDestinations)
    }

    fun editClicked() = intent {
        postSideEffect(SideEffect.ShowDepartureAirportOptions { airportChosen ->
            intent {
                // Null means the picker closed without a choice. AirportOptionsDismissed is posted
                // either way, and no reload happens here.
                if (airportChosen != null) {
                    lowestPriceFacade.setDepartureAirport(airportChosen)
                }
                postSideEffect(SideEffect.AirportOptionsDismissed)
            }
        })
    }

    fun refreshData() = intent {
        loadData()
    }

    private class DepartureFirstComparator(
        private val departureCityCode: CityCode?
    ) : Comparator<LowestPriceDestination> {
        /**
         * With a departure of MAN, any LON entry sorts ahead of the others and the rest compare by
         * city name.
         */
        override fun compare(p0: LowestPriceDestination?, p1: LowestPriceDestination?): Int {
            return when {
                departureCityCode != londonCityCode && p0?.arrivalCityCode == londonCityCode -> -1
                departureCityCode != londonCityCode && p1?.arrivalCityCode == londonCityCode -> 1
                else -> compareValues(p0?.arrivalCityName, p1?.arrivalCityName)
            }
        }
    }

    sealed interface ViewState {
        object Loading : ViewState
        data class Success(
            val departureCityName: String,
            val destinations: List<Destination>
        ) : ViewState

        /**
         * Each destination carries its own click handler, which is built with its list index.
         */
        data class Destination(
            val arrivalCityName: String,
            val arrivalCityCode: CityCode,
            val lowestPrice: Int,
            val formattedLowestPrice: String,
            val onClick: () -> Unit,
        )
    }

    sealed interface SideEffect {
        object ShowMoreDestinations : SideEffect
        data class NavigateToDestinationFares(val cityCode: CityCode) : SideEffect
        /**
         * The UI calls this with the chosen airport, or with null when nothing was picked.
         */
        data class ShowDepartureAirportOptions(val airportChosen: (Airport?) -> Unit) : SideEffect
        object AirportOptionsDismissed : SideEffect
    }

    private companion object {
        const val TOP_TEN = 10
        /**
         * Any destination priced below 1, such as 0, makes loadData discard the whole top-ten
         * list.
         */
        const val MIN_PRICE = 1
        val londonCityCode = CityCode("LON")
    }
}
