package unnamed

import androidx.lifecycle.ViewModel
import com.ba.mobile.lowestprice.domain.model.TripType
import com.ba.mobile.lowestprice.presentation.model.LowestPricePerDayUiModel

@Suppress("TooGenericExceptionCaught")
class LowestPricePerMonthAndDayViewModel(
    private val repository: LowestPriceRepository,
    private val exceptionLoggerV2: Logger2,
    private val connectivityRepository: StatefulItem,
    private val populateEmptyMonthHandler: PopulateEmptyMonthHandler,
    private val featureFlags: BookingPreferences,
    private val currencyFormatter: CurrencyFormatter,
) : ViewModel(), ContainerHost<LowestPricePerMonthAndDayViewModel.State2, LowestPricePerMonthAndDayViewModel.Effect> {
    /**
     * Becomes true once a day-level fetch returns; it makes the next back press post ExitConfirmed
     * instead of NavigateBack.
     */
    private var monthLoaded = false

    sealed class State2 {
        object Loading : State2()
        data class LowestPriceUiData(val list: List<LowestPriceUiModel>) : State2()
        object Empty : State2()
        object Error : State2()
        object Offline : State2()
        object Disabled : State2()
    }

    sealed class Effect {
        object NavigateBack : Effect()

        object ExitConfirmed : Effect()
    }

    /**
     * Starts in Loading before any fetch is requested.
     */
    override val container: Container<State2, Effect> =
        container(
            this,
            State2.Loading,
        )

    fun fetchLowestPricePerMonthData(
        tripType: TripType,
        arrivalCity: String,
        departureCity: String,
        adults: Int,
        cabinCode: CabinClass4,
    ) = intent {
        try {
            // Offline is checked before the feature flag, so Offline wins when both apply.
            if (!connectivityRepository.isActive()) {
                reduce { State2.Offline }
                return@intent
            }

            if (!featureFlags.isExtraLegroom()) {
                reduce { State2.Disabled }
                return@intent
            }

            reduce { State2.Loading }

            val monthFlights =
                repository
                    .fetchLowestPriceDestinations(
                        tripType = tripType,
                        arrivalCity = arrivalCity,
                        departureCity = departureCity,
                        adults = adults,
                        cabinCode = cabinCode,
                    )
                    .map {
                        LowestPricePerMonthUiModel(
                            it,
                            currencyFormatter.formatCurrency(
                                it.price,
                                it.currency,
                                false
                            )
                        )
                    }
            // An empty result returns before populate, so populate only ever receives at least one
            // month.
            if (monthFlights.isEmpty()) {
                reduce { State2.Empty }
                return@intent
            }

            val monthFlightsFull = populateEmptyMonthHandler.populate(monthFlights)
            reduce { State2.LowestPriceUiData(monthFlightsFull) }
        } catch (e: Exception) {
            // Any exception, including one from the formatter or populate, is logged and shown as
            // Error; the suppression on the class allows this broad catch.
            exceptionLoggerV2.logException(e)
            reduce { State2.Error }
        }
    }

    fun monthRowClicked(
        lowestPricePerMonthModel: LowestPricePerMonthModel,
        adults: Int,
        cabinCode: CabinClass4,
    ) = intent {
        try {
            if (!connectivityRepository.isActive()) {
                reduce { State2.Offline }
                return@intent
            }

            if (!featureFlags.isExtraLegroom()) {
                reduce { State2.Disabled }
                return@intent
            }

            reduce { State2.Loading }

            val dayFlights =
                repository
                    .fetchLowestPricePerDay(
                        tripType = lowestPricePerMonthModel.tripType,
                        arrivalCity = lowestPricePerMonthModel.arrivalCity,
                        departureCity = lowestPricePerMonthModel.departureCity,
                        adults = adults,
                        cabinCode = cabinCode,
                        month = lowestPricePerMonthModel.date,
                    )
                    .map {
                        // Day rows format roundedLowestPrice; month rows format price.
                        LowestPricePerDayUiModel(
                            it,
                            currencyFormatter.formatCurrency(
                                it.roundedLowestPrice,
                                it.currency,
                                false
                            )
                        )
                    }

            // Set before the empty check, so an empty day result still counts as loaded when back
            // is pressed.
            monthLoaded = true

            if (dayFlights.isEmpty()) {
                reduce { State2.Empty }
                return@intent
            }

            // Unlike the month path, day results are shown without populate.
            reduce { State2.LowestPriceUiData(dayFlights) }
        } catch (e: Exception) {
            exceptionLoggerV2.logException(e)
            reduce { State2.Error }
        }
    }

    fun onBackPressed() = intent {
        // The flag is cleared here, so a second back press posts NavigateBack.
        if (monthLoaded) {
            monthLoaded = false
            postSideEffect(Effect.ExitConfirmed)
        } else {
            postSideEffect(Effect.NavigateBack)
        }
    }
}
