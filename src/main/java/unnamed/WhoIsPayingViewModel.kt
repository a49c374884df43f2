/*
 * Runs a screen where the user picks which adult passenger pays, using an Orbit MVI container that
 * starts in Loading. On creation it reads the stored price quote. If there is none, it posts an
 * error and then a back event. Otherwise, each time the view subscribes, it resets the passenger
 * repository, rebuilds the WhoIsPaying state and reports the screen to analytics. The state holds
 * click lambdas that launch intents: one navigates to payer details, one to the flight summary,
 * and choosing a passenger first removes them from the repository.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.ba.mobile.selling.farequote.model.network.FlightPriceQuote
import com.ba.mobile.selling.passengerdetails.domain.PassengerData
import com.ba.mobile.selling.plan.paxselection.PassengerType
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax

class WhoIsPayingViewModel(
    private val trackCustomerDetailsAnalytics: ScreenListener,
    private val paymentParametersRepository: PriceQuoteState,
    private val customerDetailsTextProvider: CustomerDetailsTextProvider,
    private val passengersRepository: PassengerDetailsRepository,
    private val paymentsHelper: FlightSellingSummary
) : ViewModel(),
    ContainerHost<WhoIsPayingViewModel.WhoIsPayingState, WhoIsPayingViewModel.WhoIsPayingEvent> {
    /**
     * Set only on the non-null branch at creation, which is the only path that builds state and
     * reads it.
     */
    private lateinit var priceQuote: FlightPriceQuote

    override val container: Container<WhoIsPayingState, WhoIsPayingEvent> = container(
        WhoIsPayingState.Loading
    ) {
        val priceQuoteResponse = paymentParametersRepository.priceQuoteResponse
        if (priceQuoteResponse != null) {
            priceQuote = priceQuoteResponse.flightPriceQuote
            // Repeats on every new subscription, so returning to the screen resets the repository
            // and rebuilds state again.
            repeatOnSubscription {
                resetAndLoad()
                trackSelectPersonPaying()
            }
        } else {
            // The error is posted before the back event, so the view receives them in that order.
            postSideEffect(WhoIsPayingEvent.ShowGenericError)
            postSideEffect(WhoIsPayingEvent.OnBackPressed)
        }
    }

    private suspend fun Syntax<WhoIsPayingState, WhoIsPayingEvent>.resetAndLoad() {
        passengersRepository.reset()
        reduceWhoIsPaying()
    }

    private suspend fun Syntax<WhoIsPayingState, WhoIsPayingEvent>.reduceWhoIsPaying() =
        reduce {
            createWhoIsPayingState()
        }

    private suspend fun Syntax<WhoIsPayingState, WhoIsPayingEvent>.selectPayerById(
        passengerId: Int
    ) {
        // Removal happens before the navigation event is posted, so anything reading the
        // repository after navigating sees the list without this passenger.
        passengersRepository.removePassengerById(passengerId)
        postSideEffect(WhoIsPayingEvent.NavigateToPayerDetails)
    }

    private fun createWhoIsPayingState(): WhoIsPayingState = WhoIsPayingState.WhoIsPaying(
        toolbarTitle = customerDetailsTextProvider.toolbarTitle,
        whoIsPayingHeader = createHeader(),
        passengers = passengersRepository.getPassengers().createSelectPayerDetails(),
        whoIsPayingFooter = CustomerDetailsFooter(
            footerText = customerDetailsTextProvider.getFooterText(),
            onFooterClicked = {
                intent {
                    postSideEffect(WhoIsPayingEvent.NavigateToPayerDetails)
                }
            }
        )
    )

    private fun createHeader(): WhoIsPayingHeader {
        // Subtracts the amount already due from the quote total; for example 500 minus 120 gives
        // 380, formatted in the quote's currency. The !! throws if the quote has no total price.
        val remainingAmount =
            priceQuote.totalPrice!!.totalAmount.subtract(paymentsHelper.amountDue)
        return WhoIsPayingHeader(
            amountText = paymentsHelper.formatAmount(remainingAmount, priceQuote.currencyCode),
            onFareRuleLinkClicked = {
                intent {
                    postSideEffect(WhoIsPayingEvent.NavigateToFlightSummary)
                }
            },
            adultCount = passengersRepository.getPassengers().size,
            selectedChargesText = customerDetailsTextProvider.getPayingHeaderText()
        )
    }

    /**
     * Only ADULT passengers become selectable, and each lambda captures its own passenger id.
     */
    private fun List<PassengerData>.createSelectPayerDetails(): List<PayingPassenger> =
        filter { it.paxType == PassengerType.ADULT }.map { passenger ->
            PayingPassenger(
                passengerNameText = passenger.displayName,
                onPassengerSelected = {
                    intent {
                        selectPayerById(passenger.id)
                    }
                }
            )
        }

    private fun trackSelectPersonPaying() =
        trackCustomerDetailsAnalytics.onScreen(AppScreen.SELECT_PERSON_PAYING)

    sealed interface WhoIsPayingState {
        data class WhoIsPaying(
            val toolbarTitle: String,
            val whoIsPayingHeader: WhoIsPayingHeader,
            val passengers: List<PayingPassenger>,
            val whoIsPayingFooter: CustomerDetailsFooter,
        ) : WhoIsPayingState

        data object Loading : WhoIsPayingState
    }

    sealed interface WhoIsPayingEvent {
        data object NavigateToFlightSummary : WhoIsPayingEvent
        data object NavigateToPayerDetails : WhoIsPayingEvent
        data object ShowGenericError : WhoIsPayingEvent
        data object OnBackPressed : WhoIsPayingEvent
    }
}
