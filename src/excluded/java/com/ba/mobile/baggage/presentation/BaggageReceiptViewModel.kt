/*
 * Drives a baggage receipt screen, starting in a non-refresh Loading state and fetching the
 * receipt and bag status for the flight info taken from saved state as soon as the container is
 * created. An available receipt becomes a Results state. An unavailable receipt or any thrown
 * error is reported as a one-off Action side effect instead. Each fetch that does not throw
 * records a last-updated time, which a later refresh shows as its Loading title.
 */
package com.ba.mobile.baggage.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ba.mobile.common.model.baggage.BaggageFlightInfo
import java.time.LocalDateTime
import unnamed.AirportNameFacade
import unnamed.BaggageReceipt
import unnamed.BaggageStatus
import unnamed.BaggageTranslationTextService
import unnamed.ContainerHost
import unnamed.ContainerScope
import unnamed.ErrorLogger
import unnamed.GetBaggageReceiptUseCase
import unnamed.LastUpdatedFormatter
import unnamed.container
import unnamed.intent
import unnamed.postSideEffect
import unnamed.reduce

class BaggageReceiptViewModel(
    savedStateHandle: SavedStateHandle,
    private val baggageTranslationTextService: BaggageTranslationTextService,
    private val getBaggageReceiptUseCase: GetBaggageReceiptUseCase,
    private val logger: ErrorLogger,
    private val airportNameFacade: AirportNameFacade,
    private val lastUpdated: LastUpdatedFormatter,
) : ViewModel(), ContainerHost<BaggageReceiptViewModel.ScreenState, BaggageReceiptViewModel.Action> {

    sealed interface ScreenState {
        val pageTitle: String

        data class Loading(
            override val pageTitle: String,
            val isRefresh: Boolean,
        ) : ScreenState

        data class Results(
            override val pageTitle: String,
            val baggageReceipt: BaggageReceipt,
            val baggageStatus: BaggageStatus,
            val airportName: String,
            val isFromCache: Boolean,
        ) : ScreenState
    }

    /**
     * One-off events for the screen, sent as side effects rather than held in state.
     */
    sealed interface Action {
        object ShowUnavailableAction : Action

        class ShowBagDetailsAction(val bagId: String) : Action

        object ShowErrorAction : Action
    }

    /**
     * The !! makes this saved-state entry a precondition: a missing key throws when the view model
     * is created.
     */
    private val baggageFlightInfo: BaggageFlightInfo = savedStateHandle["baggageFlightInfo"]!!

    private var isRefreshing = false

    private var lastUpdatedTime: LocalDateTime? = null

    private val translatedTitle: String get() = baggageTranslationTextService.pageTitle()

    private val lastUpdatedText: String
        get() = lastUpdated.format(lastUpdatedTime ?: LocalDateTime.MIN)

    override val container =
        container<ScreenState, Action>(
            initialState =
                ScreenState.Loading(
                    pageTitle = translatedTitle,
                    isRefresh = false,
                ),
        ) {
            // Runs once when the container is created, starting the first load.
            getBaggageReceiptAndStatus(this)
        }

    private suspend fun getBaggageReceiptAndStatus(scope: ContainerScope<ScreenState, Action>) {
        try {
            val (baggageReceipt, baggageStatus) = getBaggageReceiptUseCase.execute(baggageFlightInfo)

            // When the receipt is unavailable, no reduce happens, so the screen keeps its current
            // Loading state and relies on the side effect.
            if (baggageReceipt.isAvailable()) {
                scope.reduce {
                    ScreenState.Results(
                        pageTitle = translatedTitle,
                        baggageReceipt = baggageReceipt,
                        baggageStatus = baggageStatus,
                        isFromCache = baggageReceipt.isFromCache(),
                        airportName = airportNameFacade.airportName(baggageReceipt.airportCode()),
                    )
                }
            } else {
                scope.postSideEffect(Action.ShowUnavailableAction)
            }

            // Runs for available and unavailable receipts alike, but is skipped when the fetch
            // throws, so the previous time stays.
            updateLastUpdated(baggageStatus, baggageReceipt)
        } catch (t: Throwable) {
            logger.log(t)
            scope.postSideEffect(Action.ShowErrorAction)
        }
    }

    // Prefers the status timestamp, then the receipt's cache time, else the current time.
    private fun updateLastUpdated(
        baggageStatus: BaggageStatus,
        baggageReceipt: BaggageReceipt,
    ) {
        lastUpdatedTime =
            if (baggageStatus.hasUpdatedAt()) {
                baggageStatus.updatedAt()
            } else {
                if (baggageReceipt.isFromCache()) {
                    baggageReceipt.cachedAt()
                } else {
                    LocalDateTime.now()
                }
            }
    }

    fun refreshBaggageReceiptData() =
        intent {
            // A refresh requested while another is running returns at once rather than queueing.
            if (isRefreshing) return@intent

            isRefreshing = true

            reduce {
                ScreenState.Loading(
                    pageTitle = lastUpdatedText,
                    isRefresh = true,
                )
            }

            getBaggageReceiptAndStatus(this)

            isRefreshing = false
        }

    fun showBaggageDetailsScreen(bagId: String) = intent { postSideEffect(Action.ShowBagDetailsAction(bagId)) }
}
