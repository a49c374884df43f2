/*
 * Loads the cheapest seven-night return fares from the saved departure city and exposes up to ten
 * destinations through an Orbit container as either Loading or Success. loadData runs whenever the
 * container is subscribed and again on refreshData. It reads the departure city from
 * lowestPriceFacade, fetches and orders the fares, trims them and maps them to UI models. Clicking
 * a destination saves the chosen arrival and posts a navigation side effect, while editClicked and
 * showMoreClicked only post side effects for the view to handle.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.ba.mobile.common.model.shared.Airport
import com.ba.mobile.lowestprice.domain.model.LowestPriceDestination
import com.ba.mobile.lowestprice.domain.model.TripType
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container

class LowestPriceTopDestinationsViewModel(
    private val lowestPricePerMonthAndDayRepository: LowestPriceRepository,
    private val lowestPriceFacade: AirportPreferences,
    private val exceptionLoggerV2: Logger3,
    private val featureFlags: FeatureFlags,
    private val currencyFormatter: CurrencyFormatter,
    private val topDestinationsRepository: ItemSource,
) : ViewModel(),
    ContainerHost<LowestPriceTopDestinationsViewModel.State, LowestPriceTopDestinationsViewModel.SideEffect> {

    /**
     * Loading is the initial state and is also set whenever there is nothing to show, so Success
     * always carries at least one destination.
     */
    sealed interface State {
        object Loading : State
        data class Success(val departureCityName: String, val destinations: List<Destination>) :
            State

        /**
         * Each destination's onClick captures its zero-based position in the list shown.
         */
        data class Destination(
            val arrivalCityName: String,
            val arrivalCityCode: CityCode,
            private val lowestPrice: Int,
            val formattedLowestPrice: String,
            val onClick: () -> Unit,
        )
    }

    sealed interface SideEffect {
        object AirportOptionsDismissed : SideEffect
        data class ShowDepartureAirportOptions(val airportChosen: (Airport?) -> Unit) : SideEffect
        object ShowMoreDestinations : SideEffect
        data class NavigateToDestinationFares(val cityCode: CityCode) : SideEffect
    }

    /**
     * repeatOnSubscription starts loadData when the container gains subscribers, so it runs again
     * each time the view resubscribes.
     */
    override val container: Container<State, SideEffect> = container(initialState = State.Loading) {
        repeatOnSubscription { loadData() }
    }

    fun editClicked() = intent {
        postSideEffect(
            SideEffect.ShowDepartureAirportOptions { airport ->
                intent {
                    // A null airport saves nothing, but AirportOptionsDismissed is still posted.
                    airport?.let { lowestPriceFacade.saveAirport(airport) }
                    postSideEffect(SideEffect.AirportOptionsDismissed)
                }
            },
        )
    }

    private suspend fun fetchLowestPrices(
        departureCityCode: CityCode,
        arrivalCityCodes: List<CityCode>? = null,
    ): List<LowestPriceDestination> {
        // Every request asks for a return trip of seven nights in the same cabin, so only the
        // arrival list varies between callers.
        return lowestPricePerMonthAndDayRepository.fetchLowestPriceArrivals(
            tripType = TripType.RETURN,
            departureLocation = departureCityCode.code,
            // No arrival codes (an empty list) asks for every arrival from the departure city.
            arrivalLocations = arrivalCityCodes.orEmpty(),
            numberOfNights = 7,
            cabinCode = CabinClass4.M,
        )
    }

    private suspend fun Syntax<State, SideEffect>.loadData() {
        if (!featureFlags.isExtraLegroom()) {
            reduce { State.Loading }
            return
        }

        // Returns without reducing, so whatever state is current stays as it is.
        if (lowestPriceFacade.departureCityName.isNullOrBlank()) {
            exceptionLoggerV2.log(Exception("departureCityName is null or empty"))
            return
        }

        try {
            // A null departureCityCode throws here; the catch below logs it and leaves the state
            // unchanged.
            lowestPriceFacade.departureCityCode!!.let { departureCityCode ->
                val lowestPrices = when {
                    // From London, only the top-destination arrivals are requested and they keep
                    // that list's order. Any other city requests all arrivals, placed in
                    // London-first and then name order.
                    departureCityCode == LONDON_CITY_CODE ->
                        fetchLowestPrices(
                            departureCityCode,
                            arrivalCityCodes = topDestinationsRepository.fetch(),
                        ).sortedByTopDestinationOrder()
                    else ->
                        fetchLowestPrices(departureCityCode).sortByDepartureCity()
                }.take(10).let {
                    when {
                        // A price below 1 on any destination empties the whole list
                        it.any { destination -> destination.lowestPrice < 1 } -> emptyList()
                        else -> it
                    }
                }

                // An empty result reduces to Loading rather than to a Success with no
                // destinations.
                if (lowestPrices.isNotEmpty()) {
                    val destinations = lowestPrices.mapToUiModel()
                    reduce {
                        State.Success(
                            departureCityName = lowestPriceFacade.departureCityName!!,
                            destinations,
                        )
                    }
                } else {
                    reduce { State.Loading }
                }
            }
        } catch (error: Exception) {
            // Any failure in fetching, sorting or mapping is logged and leaves the state
            // unchanged.
            exceptionLoggerV2.log(error)
        }
    }

    private fun List<LowestPriceDestination>.mapToUiModel(): List<State.Destination> {
        // The index i is used only for the saved position, so the first card saves position 1.
        return this.mapIndexed { i, destination ->
            State.Destination(
                arrivalCityName = destination.arrivalCityName,
                arrivalCityCode = destination.arrivalCityCode,
                lowestPrice = destination.lowestPrice,
                formattedLowestPrice = currencyFormatter.formatCurrency(
                    destination.lowestPrice.toDouble(),
                    destination.currency,
                    false,
                ),
                onClick = { destination.onDestinationClicked(i) },
            )
        }
    }

    private fun LowestPriceDestination.onDestinationClicked(index: Int) {
        // The arrival code, name and position are all saved before the navigation effect is
        // posted.
        lowestPriceFacade.saveArrivalCityCode(arrivalCityCode)
        lowestPriceFacade.saveArrivalCityName(arrivalCityName)
        lowestPriceFacade.saveDestinationPosition(index + 1)
        // A click runs outside any intent, so an intent is needed to post the side effect.
        intent {
            postSideEffect(
                SideEffect.NavigateToDestinationFares(arrivalCityCode),
            )
        }
    }

    fun showMoreClicked() = intent {
        postSideEffect(SideEffect.ShowMoreDestinations)
    }

    /**
     * The comparator is built with the departure code read at the moment of sorting.
     */
    private fun List<LowestPriceDestination>.sortByDepartureCity(): List<LowestPriceDestination> =
        this.sortedWith(
            DepartureCityComparator(lowestPriceFacade.departureCityCode),
        )

    /**
     * The output follows the repository's order, not the fetched order. With top destinations A,
     * B, C and prices for C and A, the result is A then C, and arrivals missing from the top list
     * are dropped.
     */
    private suspend fun List<LowestPriceDestination>.sortedByTopDestinationOrder(): List<LowestPriceDestination> =
        associateBy { it.arrivalCityCode }.let { lookup ->
            topDestinationsRepository.fetch().mapNotNull { lookup[it] }
        }

    fun refreshData() = intent {
        loadData()
    }

    /**
     * Unless the departure is London, a London arrival is placed first. Everything else is ordered
     * by arrival city name, and compareValues places a null name first.
     */
    private class DepartureCityComparator(private val departureCityCode: CityCode?) : Comparator<LowestPriceDestination?> {
        override fun compare(p0: LowestPriceDestination?, p1: LowestPriceDestination?) = when {
            departureCityCode != LONDON_CITY_CODE && p0?.arrivalCityCode == LONDON_CITY_CODE -> -1
            departureCityCode != LONDON_CITY_CODE && p1?.arrivalCityCode == LONDON_CITY_CODE -> 1
            else -> compareValues(p0?.arrivalCityName, p1?.arrivalCityName)
        }
    }

    companion object {
        private val LONDON_CITY_CODE = CityCode("LON")
    }
}
