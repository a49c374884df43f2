/*
 * Drives a baggage receipt screen with Orbit MVI. When the container is created, it fetches the
 * receipt and status for the flight info held in saved state, then either moves to Results or
 * posts Dismiss. Failures are logged and post ShowCachedData instead. A manual refresh reuses the
 * same fetch, with a flag that drops overlapping requests, and shows a Loading state titled with
 * the last refresh time. Each fetch that doesn't throw updates lastRefreshed, which feeds that
 * title.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import unnamed.AirportNameFacade
import unnamed.BaggageInfoSource
import unnamed.BaggageTranslationTextService
import unnamed.RefreshTimeFormatter
import com.ba.mobile.common.model.baggage.BaggageFlightInfo
import unnamed.Logger2
import java.time.LocalDateTime

class BaggageReceiptViewModel(
    savedStateHandle: SavedStateHandle,
    private val translationService: BaggageTranslationTextService,
    private val getBaggageReceiptUseCase: BaggageInfoSource,
    private val logger: Logger2,
    private val airportNames: AirportNameFacade,
    private val lastUpdated: RefreshTimeFormatter,
) : ViewModel(),
    ContainerHost<BaggageReceiptViewModel.UiState, BaggageReceiptViewModel.SideEffect> {

    /**
     * The !! throws if saved state lacks "baggageFlightInfo", so the screen must be opened with
     * that argument.
     */
    private val flightInfo = savedStateHandle.get<BaggageFlightInfo>("baggageFlightInfo")!!
    /**
     * Null until a fetch completes without throwing; it then holds the time chosen by
     * updateLastUpdated.
     */
    private var lastRefreshed: LocalDateTime? = null

    /**
     * Set for the length of one refresh so that a second refresh call while the first is in
     * progress returns at once.
     */
    private var isRefreshing: Boolean = false

    /**
     * The initial Loading state uses the bags label as its title, and the creation block runs the
     * first fetch.
     */
    override val container = container<UiState, SideEffect>(
        UiState.Loading(translationService.getBagsLabel(), isRefresh = false),
    ) { getBaggageReceiptAndStatus() }

    /**
     * Before any fetch has set lastRefreshed, the formatter receives LocalDateTime.MIN.
     */
    private val formatLastUpdated
        get() = lastUpdated.formatLastUpdated(lastRefreshed ?: LocalDateTime.MIN)


    fun refreshBaggageReceiptData() = launchViewModel {
        if (isRefreshing) return@launchViewModel
        isRefreshing = true
        // While refreshing, the loading state shows the last update time as its title
        reduce { UiState.Loading(formatLastUpdated, isRefresh = true) }
        getBaggageReceiptAndStatus()
        isRefreshing = false
    }

    private suspend fun Syntax<UiState, SideEffect>.getBaggageReceiptAndStatus() {
        try {
            val (receipt, status) = getBaggageReceiptUseCase.fetchBaggageInfo(flightInfo)
            // When the receipt is not available, no Results state is set, so the screen stays in
            // its current state while Dismiss is posted.
            when (receipt.isAvailable()) {
                true -> reduce { reduceToResults(receipt, status) }
                false -> postSideEffect(SideEffect.Dismiss)
            }
            // This runs in the dismiss case too, but not when the fetch throws, so a failed fetch
            // keeps the previous lastRefreshed.
            updateLastUpdated(status, receipt)
        } catch (exception: Throwable) {
            logger.log(exception)
            postSideEffect(SideEffect.ShowCachedData)
        }
    }

    fun showBaggageDetailsScreen(bagId: String) = launchViewModel {
        postSideEffect(SideEffect.ShowDetails(bagId))
    }

    /**
     * Priority order: the status timestamp if it has one, else the receipt's timestamp when it
     * came from cache, else the current time.
     */
    private fun updateLastUpdated(baggageStatus: BaggageStatus, baggageReceipt: BaggageReceipt) {
        lastRefreshed = when {
            baggageStatus.hasTimestamp() -> baggageStatus.timestamp
            baggageReceipt.isFromCache() -> baggageReceipt.timestamp
            else -> LocalDateTime.now()
        }
    }

    private val getPageTitle get() = translationService.getBagsLabel()

    private fun reduceToResults(receipt: BaggageReceipt, status: BaggageStatus): UiState =
        UiState.Results(
            pageTitle = getPageTitle,
            baggageReceipt = receipt,
            baggageStatus = status,
            airportName = airportNames.getAirportName(receipt.airportCode()),
            isFromCache = receipt.isFromCache(),
        )

    sealed interface SideEffect {
        class ShowDetails(val bagId: String) : SideEffect
        object ShowCachedData : SideEffect
        object Dismiss : SideEffect
    }

    /**
     * pageTitle is shared by both states, so the title can be shown whatever the state.
     */
    sealed interface UiState {
        val pageTitle: String
        data class Loading(override val pageTitle: String, val isRefresh: Boolean) : UiState
        data class Results(
            override val pageTitle: String,
            val baggageReceipt: BaggageReceipt,
            val baggageStatus: BaggageStatus,
            val airportName: String,
            val isFromCache: Boolean,
        ) : UiState
    }
}
