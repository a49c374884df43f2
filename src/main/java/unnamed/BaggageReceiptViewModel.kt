package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import unnamed.AirportNameFacade
import unnamed.BaggageInfoSource
import unnamed.BaggageTranslationTextService
import unnamed.RefreshTimeFormatter
import com.ba.mobile.common.model.baggage.BaggageFlightInfo
import unnamed.Logger2
import java.time.LocalDateTime

internal class BaggageReceiptViewModel(
    savedStateHandle: SavedStateHandle,
    private val translationService: BaggageTranslationTextService,
    private val getBaggageReceiptUseCase: BaggageInfoSource,
    private val logger: Logger2,
    private val airportNames: AirportNameFacade,
    private val lastUpdated: RefreshTimeFormatter,
) : ViewModel(),
    ContainerHost<BaggageReceiptViewModel.State2, BaggageReceiptViewModel.Effect> {

    /**
     * Throws when the screen is opened without a "baggageFlightInfo" argument, since every fetch
     * needs it.
     */
    private val flightInfo = savedStateHandle.get<BaggageFlightInfo>("baggageFlightInfo")!!
    private var lastRefreshed: LocalDateTime? = null

    private var isRefreshing: Boolean = false

    override val container = container<State2, Effect>(
        State2.Loading(translationService.getBagsLabel(), isRefresh = false),
    ) { getBaggageReceiptAndStatus() }

    private val formatLastUpdated
        get() = lastUpdated.formatLastUpdated(lastRefreshed ?: LocalDateTime.MIN)


    fun refreshBaggageReceiptData() = launchViewModel {
        // A refresh requested while one is already running is ignored and leaves the state
        // unchanged.
        if (isRefreshing) return@launchViewModel
        isRefreshing = true
        // While refreshing, the loading state shows the last update time as its title
        reduce { State2.Loading(formatLastUpdated, isRefresh = true) }
        getBaggageReceiptAndStatus()
        isRefreshing = false
    }

    private suspend fun ContainerScope<State2, Effect>.getBaggageReceiptAndStatus() {
        try {
            val (receipt, status) = getBaggageReceiptUseCase.fetchBaggageInfo(flightInfo)
            // With no receipt there is nothing to show, so the screen is asked to close, but the
            // last-updated time is still recorded.
            when (receipt.isAvailable()) {
                true -> reduce { reduceToResults(receipt, status) }
                false -> postSideEffect(Effect.Dismiss)
            }
            updateLastUpdated(status, receipt)
        } catch (exception: Throwable) {
            logger.log(exception)
            postSideEffect(Effect.Navigation)
        }
    }

    fun showBaggageDetailsScreen(bagId: String) = launchViewModel {
        postSideEffect(Effect.ShowBagDetails(bagId))
    }

    /**
     * The status timestamp wins over the receipt's, and the current time is used only when neither
     * has one.
     */
    private fun updateLastUpdated(baggageStatus: BaggageStatus, baggageReceipt: BaggageReceipt) {
        lastRefreshed = when {
            baggageStatus.hasTimestamp() -> baggageStatus.timestamp
            baggageReceipt.isFromCache() -> baggageReceipt.timestamp
            else -> LocalDateTime.now()
        }
    }

    private val getPageTitle get() = translationService.getBagsLabel()

    /**
     * A receipt that carries its own timestamp is marked as coming from cache.
     */
    private fun reduceToResults(receipt: BaggageReceipt, status: BaggageStatus): State2 =
        State2.Results(
            pageTitle = getPageTitle,
            baggageReceipt = receipt,
            baggageStatus = status,
            airportName = airportNames.getAirportName(receipt.airportCode()),
            isFromCache = receipt.isFromCache(),
        )

    sealed interface Effect {
        class ShowBagDetails(val bagId: String) : Effect
        object Navigation : Effect
        object Dismiss : Effect
    }

    sealed interface State2 {
        val pageTitle: String
        data class Loading(override val pageTitle: String, val isRefresh: Boolean) : State2
        data class Results(
            override val pageTitle: String,
            val baggageReceipt: BaggageReceipt,
            val baggageStatus: BaggageStatus,
            val airportName: String,
            val isFromCache: Boolean,
        ) : State2
    }
}
