/*
 * Drives an Orbit MVI screen that lists lowest prices per month, then per day for a clicked month.
 * Each load intent checks connectivity, then a feature flag, then moves to Loading. It then
 * fetches from the repository, formats each price with the currency formatter, and reduces to
 * Loaded, Empty or Error. A month row click loads day prices and sets monthLoaded, which
 * onBackPressed reads to pick ExitConfirmed or NavigateBack.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.ba.mobile.lowestprice.domain.model.TripType
import com.ba.mobile.lowestprice.presentation.model.LowestPricePerDayUiModel
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost

/**
 * Allows both load intents to catch any Exception in one block.
 */
@Suppress("TooGenericExceptionCaught")
class LowestPricePerMonthAndDayViewModel(
    private val repository: LowestPriceRepository,
    private val exceptionLoggerV2: Logger2,
    private val connectivityRepository: StatefulItem,
    private val populateEmptyMonthHandler: PlaceholderFiller,
    private val featureFlags: BookingPreferences,
    private val currencyFormatter: CurrencyFormatter,
) : ViewModel(), ContainerHost<LowestPricePerMonthAndDayViewModel.State, LowestPricePerMonthAndDayViewModel.Effect> {
    /**
     * Set once day prices load; onBackPressed clears it and then emits ExitConfirmed instead of
     * NavigateBack.
     */
    private var monthLoaded = false

    /**
     * Loaded holds either month or day UI models, both passed as LowestPriceUiModel lists.
     */
    sealed class State {
        object Loading : State()
        data class Loaded(val items: List<LowestPriceUiModel>) : State()
        object Empty : State()
        object Error : State()
        object Offline : State()
        object Disabled : State()
    }

    sealed class Effect {
        object NavigateBack : Effect()

        object ExitConfirmed : Effect()
    }

    /**
     * Starts in Loading, so a spinner shows before any load intent runs.
     */
    override val container: Container<State, Effect> =
        container(
            State.Loading,
        )

    fun loadLowestPricePerMonth(
        tripType: TripType,
        apiArrivalCode: String,
        apiDepartureCode: String,
        numDays: Int,
        cabinClass: CabinClass4,
    ) = intent {
        try {
            // Connectivity is checked before the flag, so Offline wins when both guards would
            // fail.
            if (!connectivityRepository.isActive()) {
                reduce { State.Offline }
                return@intent
            }

            if (!featureFlags.isExtraLegroom()) {
                reduce { State.Disabled }
                return@intent
            }

            // Loading is reduced only after both guards pass.
            reduce { State.Loading }

            val monthFlights =
                repository
                    .fetchLowestPriceDestinations(
                        tripType = tripType,
                        arrivalLocation = apiArrivalCode,
                        departureLocation = apiDepartureCode,
                        numberOfNights = numDays,
                        cabinCode = cabinClass,
                    )
                    .map {
                        // Pairs each month result with its formatted price string built from its
                        // price and currency.
                        LowestPricePerMonthUiModel(
                            it,
                            currencyFormatter.formatCurrency(
                                it.price,
                                it.currency,
                                false
                            )
                        )
                    }
            // Empty is decided before filling, so placeholder months never turn an empty result
            // into Loaded.
            if (monthFlights.isEmpty()) {
                reduce { State.Empty }
                return@intent
            }

            // fillMonths only sees a non-empty list, and its output becomes the Loaded items.
            val monthFlightsFull = populateEmptyMonthHandler.fillMonths(monthFlights)
            reduce { State.Loaded(monthFlightsFull) }
        } catch (e: Exception) {
            // Any Exception from the repository, formatter or filler is logged and then shown as
            // Error.
            exceptionLoggerV2.logException(e)
            reduce { State.Error }
        }
    }

    fun onMonthRowClicked(
        monthModel: LowestPricePerMonthModel,
        numberOfDays: Int,
        cabinClass: CabinClass4,
    ) = intent {
        try {
            if (!connectivityRepository.isActive()) {
                reduce { State.Offline }
                return@intent
            }

            if (!featureFlags.isExtraLegroom()) {
                reduce { State.Disabled }
                return@intent
            }

            reduce { State.Loading }

            val dayFlights =
                repository
                    .fetchLowestPricePerDay(
                        tripType = monthModel.tripType,
                        arrivalAirport = monthModel.arrivalCity,
                        departureAirport = monthModel.departureCity,
                        numberOfNights = numberOfDays,
                        cabinCode = cabinClass,
                        month = monthModel.date,
                    )
                    .map {
                        // Day prices format roundedLowestPrice converted to Double, while the
                        // month path formats price as is.
                        LowestPricePerDayUiModel(
                            it,
                            currencyFormatter.formatCurrency(
                                it.roundedLowestPrice.toDouble(),
                                it.currency,
                                false
                            )
                        )
                    }

            // Set even when the day list is empty, so back from an empty day view still yields
            // ExitConfirmed; a thrown fetch leaves it unchanged.
            monthLoaded = true

            if (dayFlights.isEmpty()) {
                reduce { State.Empty }
                return@intent
            }

            reduce { State.Loaded(dayFlights) }
        } catch (e: Exception) {
            exceptionLoggerV2.logException(e)
            reduce { State.Error }
        }
    }

    /**
     * Back from day prices emits ExitConfirmed once and clears the flag; the next back, or any
     * back from months, emits NavigateBack.
     */
    fun onBackPressed() = intent {
        if (monthLoaded) {
            monthLoaded = false
            postSideEffect(Effect.ExitConfirmed)
        } else {
            postSideEffect(Effect.NavigateBack)
        }
    }
}
