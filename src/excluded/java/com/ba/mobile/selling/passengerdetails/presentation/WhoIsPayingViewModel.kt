/*
 * Drives a screen where the user chooses which adult passenger pays or moves on to another screen.
 * The container starts in Loading and, on each subscription, refreshes passengers, reduces to a
 * WhoIsPaying state, then logs an analytics event. The header, passenger items and footer carry
 * click callbacks that launch intents posting navigation side effects. Picking a passenger stores
 * them as payer in the repository before navigating.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import androidx.lifecycle.ViewModel
import com.ba.mobile.selling.passengerdetails.domain.PassengerData
import com.ba.mobile.selling.plan.paxselection.PassengerType
import unnamed.AnalyticsEvent
import unnamed.ContainerHost
import unnamed.ContainerScope
import unnamed.CustomerDetailsAnalytics
import unnamed.CustomerDetailsTextProvider
import unnamed.PaymentParametersRepository
import unnamed.PaymentsHelper
import unnamed.PassengerItem
import unnamed.PassengersRepository
import unnamed.PriceQuote
import unnamed.WhoIsPayingFooter
import unnamed.WhoIsPayingHeader
import unnamed.container
import unnamed.intent
import unnamed.postSideEffect
import unnamed.reduce
import unnamed.repeatOnSubscription

class WhoIsPayingViewModel(
    private val trackCustomerDetailsAnalytics: CustomerDetailsAnalytics,
    private val paymentParametersRepository: PaymentParametersRepository,
    private val customerDetailsTextProvider: CustomerDetailsTextProvider,
    private val passengersRepository: PassengersRepository,
    private val paymentsHelper: PaymentsHelper
) : ViewModel(), ContainerHost<WhoIsPayingViewModel.ViewState, WhoIsPayingViewModel.SideEffect> {

    // Loads the price quote once, then rebuilds the state on every subscription.
    override val container = container<ViewState, SideEffect>(ViewState.Loading) {
        // Assigned before repeatOnSubscription so that createHeader can read the lateinit field.
        priceQuote = paymentParametersRepository.paymentParameters.priceQuote
        // Keeps the container's own scope so the subscription block can pass it to
        // refreshWhoIsPaying.
        val scope = this
        repeatOnSubscription {
            refreshWhoIsPaying(scope)
            trackSelectPersonPaying()
        }
    }

    /**
     * Set only in the container block; createHeader reads it.
     */
    private lateinit var priceQuote: PriceQuote

    private fun createHeader(): WhoIsPayingHeader {
        // The non-null assertion throws if the quote has no quote line.
        val lastFee = priceQuote.quoteLine!!.amount
        // Shown amount is the quote line amount minus the helper's fee, e.g. 120.00 minus 20.00
        // gives 100.00, formatted in the quote's currency.
        val maxFee = lastFee.subtract(paymentsHelper.feeAmount)
        val maxFeeFormatted = paymentsHelper.formatPrice(maxFee, priceQuote.currency)

        // The count passed here covers every passenger, not only the adults listed below.
        return WhoIsPayingHeader(
            maxFeeFormatted,
            { intent { postSideEffect(SideEffect.NavigateToFlightSummary) } },
            passengersRepository.passengers.size,
            customerDetailsTextProvider.headerText
        )
    }

    private fun createSelectPayerDetails(
        passengers: List<PassengerData>
    ): List<PassengerItem> {
        // Only ADULT passengers become selectable; with none, the list is empty.
        return passengers.filter { it.type == PassengerType.ADULT }.map { passenger ->
            PassengerItem(
                passenger.fullName,
                { intent { selectPassenger(this, passenger.passengerId) } }
            )
        }
    }

    /**
     * Reads the repository's current passengers, so it reflects a refresh only when called after
     * one.
     */
    suspend fun createWhoIsPayingState(scope: ContainerScope<ViewState, SideEffect>) {
        scope.reduce {
            ViewState.WhoIsPaying(
                toolbarTitle = customerDetailsTextProvider.toolbarTitle,
                whoIsPayingHeader = createHeader(),
                passengers = createSelectPayerDetails(
                    passengersRepository.passengers
                ),
                whoIsPayingFooter = WhoIsPayingFooter(
                    customerDetailsTextProvider.footerText,
                    { intent { postSideEffect(SideEffect.NavigateToPayerDetails) } }
                )
            )
        }
    }

    private suspend fun selectPassenger(scope: ContainerScope<ViewState, SideEffect>, passengerId: Int) {
        // The payer is recorded before the navigation side effect is posted.
        passengersRepository.selectPayer(passengerId)
        scope.postSideEffect(SideEffect.NavigateToPayerDetails)
    }

    private fun trackSelectPersonPaying() {
        trackCustomerDetailsAnalytics.track(AnalyticsEvent.SELECT_PERSON_PAYING)
    }

    private suspend fun refreshWhoIsPaying(scope: ContainerScope<ViewState, SideEffect>) {
        // Refreshing first means the rebuilt list uses the latest passengers.
        passengersRepository.refresh()
        createWhoIsPayingState(scope)
    }

    /**
     * One-off navigation events, delivered separately from the state.
     */
    sealed interface SideEffect {
        data object NavigateToPayerDetails : SideEffect
        data object NavigateToFlightSummary : SideEffect
    }

    /**
     * Loading is shown until the first subscription builds WhoIsPaying.
     */
    sealed interface ViewState {
        data object Loading : ViewState

        data class WhoIsPaying(
            val toolbarTitle: String,
            val whoIsPayingHeader: WhoIsPayingHeader,
            val passengers: List<PassengerItem>,
            val whoIsPayingFooter: WhoIsPayingFooter
        ) : ViewState
    }
}
