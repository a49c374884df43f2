/*
 * Drives a lowest-price screen with two levels: a list of months and the daily prices for one
 * chosen month. Each public call runs as an MVI intent on the container, which reduces a ViewState
 * or posts a one-shot Effect. A month fetch turns domain prices into UI models with formatted
 * amounts and passes them through PopulateEmptyMonthHandler before showing them. A click on a
 * month row fetches that month's days and sets isMonthSelected. onBackPressed reads that flag to
 * choose between returning to the months list and leaving the screen.
 */
package com.ba.mobile.lowestprice.presentation

import androidx.lifecycle.ViewModel
import com.ba.mobile.common.connectivity.ConnectivityRepository
import com.ba.mobile.common.currency.CurrencyFormatter
import com.ba.mobile.common.features.FeatureFlags
import com.ba.mobile.common.logging.ErrorLogger
import com.ba.mobile.common.model.CabinCode
import com.ba.mobile.common.model.TripType
import com.ba.mobile.common.mvi.Container
import com.ba.mobile.common.mvi.ContainerHost
import com.ba.mobile.common.mvi.container
import com.ba.mobile.common.mvi.intent
import com.ba.mobile.lowestprice.domain.model.LowestPricePerMonthModel
import com.ba.mobile.lowestprice.domain.repository.LowestPriceRepository
import com.ba.mobile.lowestprice.presentation.model.LowestPriceItem
import com.ba.mobile.lowestprice.presentation.model.LowestPricePerDayUiModel
import com.ba.mobile.lowestprice.presentation.model.LowestPricePerMonthUiModel

internal class LowestPricePerMonthAndDayViewModel(
    private val repository: LowestPriceRepository,
    private val exceptionLoggerV2: ErrorLogger,
    private val connectivityRepository: ConnectivityRepository,
    private val populateEmptyMonthHandler: PopulateEmptyMonthHandler,
    private val featureFlags: FeatureFlags,
    private val currencyFormatter: CurrencyFormatter,
) : ViewModel(),
    ContainerHost<LowestPricePerMonthAndDayViewModel.ViewState, LowestPricePerMonthAndDayViewModel.Effect> {

    /**
     * Set only after a day fetch returns without throwing and cleared by onBackPressed; a month
     * fetch never touches it.
     */
    private var isMonthSelected = false

    /**
     * The screen starts in Initial, which is also the state shown while a repository call is in
     * flight.
     */
    override val container: Container<ViewState, Effect> = container(ViewState.Initial)

    internal fun fetchLowestPricePerMonthData(
        tripType: TripType,
        arrivalCity: String,
        departureCity: String,
        noOfMonths: Int,
        cabinCode: CabinCode,
    ) = intent {
        try {
            // Connectivity is checked before the feature flag. Offline gives Loading and a
            // disabled feature gives Empty; in both cases the repository is never called.
            if (!connectivityRepository.isConnected) {
                reduce { ViewState.Loading }
                return@intent
            } else if (!featureFlags.isLowestPricePerMonthEnabled()){
                reduce { ViewState.Empty }
                return@intent
            }

            // Resetting to Initial here replaces any earlier list or Error while the new request
            // runs.
            reduce { ViewState.Initial }

            // Each domain month is paired with its amount formatted from its own currency; the
            // false flag is passed unchanged to the formatter.
            val lowestPricePerMonthData =
                repository.getLowestPricePerMonth(
                    tripType = tripType,
                    from = arrivalCity,
                    to = departureCity,
                    noOfMonths = noOfMonths,
                    cabinCode = cabinCode,
                )
                    .map { it ->
                        LowestPricePerMonthUiModel(
                            it,
                            currencyFormatter.format(it.amount(), it.currency(), false),
                        )
                    }

            // A successful but empty response shows Idle, which keeps it apart from Empty (feature
            // off) and Error (exception).
            if (lowestPricePerMonthData.isEmpty()) {
                reduce { ViewState.Idle }
                return@intent
            }
            // The mapped months go through populate, and the list it returns is exactly what the
            // screen shows.
            val emptyMonthsHandled: List<LowestPriceItem> =
                populateEmptyMonthHandler.populate(lowestPricePerMonthData)
            reduce { ViewState.LowestPriceUiData(emptyMonthsHandled) }
        } catch (e: Exception) {
            // An exception from the repository, the formatter or populate is logged and shown as
            // Error.
            exceptionLoggerV2.logException(e)
            reduce { ViewState.Error }
        }
    }

    internal fun monthRowClicked(
        lowestPricePerMonthModel: LowestPricePerMonthModel,
        noOfDays: Int,
        cabinCode: CabinCode,
    ) = intent {
        try {
            if (!connectivityRepository.isConnected) {
                reduce { ViewState.Loading }
                return@intent
            } else if (!featureFlags.isLowestPricePerMonthEnabled()){
                reduce { ViewState.Empty }
                return@intent
            }

            reduce { ViewState.Initial }

            // The day query reuses the trip type, cities and date of the clicked month; noOfDays
            // is passed by position.
            val lowestPricePerDaysData =
                repository.getLowestPricePerDay(
                    tripType = lowestPricePerMonthModel.tripType(),
                    from = lowestPricePerMonthModel.arrivalCity(),
                    to = lowestPricePerMonthModel.departureCity(),
                    noOfDays,
                    cabinCode = cabinCode,
                    fromDate = lowestPricePerMonthModel.date(),
                )
                    .map { it ->
                        LowestPricePerDayUiModel(
                            it,
                            currencyFormatter.format(it.amount(), it.currency(), false),
                        )
                    }
            // The flag is set before the empty check, so an empty day result still makes Back
            // return to months. A thrown exception skips this line and leaves the flag unchanged.
            isMonthSelected = true
            if (lowestPricePerDaysData.isEmpty()) {
                reduce { ViewState.Idle }
                return@intent
            }
            // Day results are shown as mapped, with no gap filling.
            reduce { ViewState.LowestPriceUiData(lowestPricePerDaysData) }
        } catch (e: Exception) {
            exceptionLoggerV2.logException(e)
            reduce { ViewState.Error }
        }
    }

    /**
     * Clearing the flag before posting BackToMonths means a second Back press posts ExitScreen.
     */
    internal fun onBackPressed() = intent {
        // If Month is selected, show Month's list. Otherwise navigate back.
        if (isMonthSelected) {
            isMonthSelected = false
            postSideEffect(Effect.BackToMonths)
        } else {
            postSideEffect(Effect.ExitScreen)
        }
    }

    sealed class ViewState {
        object Initial : ViewState()
        object Idle : ViewState()

        object Loading : ViewState()

        object Error : ViewState()

        object Empty : ViewState()

        data class LowestPriceUiData(val list: List<LowestPriceItem>) : ViewState()
    }

    /**
     * One-shot navigation events, posted only by onBackPressed.
     */
    sealed class Effect {
        object BackToMonths : Effect()
        object ExitScreen : Effect()
    }
}
