package unnamed

import android.app.Activity
import androidx.lifecycle.ViewModel
import ch.datatrans.payment.api.tokenization.PCIPTokenizationListener
import ch.datatrans.payment.api.tokenization.PCIPTokenizationSuccess
import ch.datatrans.payment.exception.PCIPTokenizationException
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import com.ba.mobile.R
import com.ba.mobile.common.model.shared.CountryCode
import com.ba.mobile.selling.paymentdetails.data.network.booking.request.AuthenticateCardAndCreateBookingRequest
import com.ba.mobile.selling.paymentdetails.data.network.booking.request.PaymentCard
import com.ba.mobile.selling.paymentdetails.data.network.common.BillingAddress
import com.ba.mobile.selling.paymentdetails.data.network.common.request.AgeCategory
import com.ba.mobile.selling.paymentdetails.data.network.common.request.BookingPassenger
import com.ba.mobile.selling.paymentdetails.data.network.common.request.CurrencyAmount
import com.ba.mobile.selling.paymentdetails.data.network.common.request.CustomerDetailsLoggedIn
import com.ba.mobile.selling.paymentdetails.data.network.common.request.PassengerCount
import com.ba.mobile.selling.paymentdetails.data.network.common.request.PricingInformation
import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState
import com.ba.mobile.selling.common.model.network.SelectedFlightDetail
import com.ba.mobile.selling.plan.paxselection.PassengerType
import java.math.BigDecimal
import java.util.UUID
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import com.ba.mobile.selling.paymentdetails.data.network.common.request.Name as NameRequest

/**
 * The payment screen's view model (PaymentActivity reads its PaymentViewState and handles its
 * PaymentsDetailsSideEffect). It shows the amount due for the quoted passengers, hands the card to
 * the card tokenization when the customer agrees to pay, and books with the token through the
 * bookings service: the booking reference is shown on the confirmation, and My bookings loads the
 * bookings afresh the next time it opens; a declined card or a refused booking keeps the customer
 * on the payment details with the error.
 */
class PaymentViewModel @JvmOverloads constructor(
    private val priceQuoteState: PriceQuoteState,
    private val flightSellingSummary: FlightSellingSummary,
    private val paymentBookingApi: PaymentBookingApi,
    private val connectivityRequestWrapper: SuspendBlockRunner2,
    private val oAuthWrapper: SuspendBlockRunner,
    private val tokenizationLauncher: TokenizationLauncher,
    private val addNewCardText: String,
    /** Told of each booking made, so that My bookings loads the bookings afresh (as adding a booking does). */
    private val bookingFlowController: BookingFlowController? = null,
) : ViewModel(), ContainerHost<PaymentViewState, PaymentsDetailsSideEffect> {

    /** The quote being paid for, as the fare quote step stored it. */
    private val quote = priceQuoteState.priceQuoteResponse?.flightPriceQuote

    /** The quote's currency. */
    private val currency: String = quote?.currencyCode ?: flightSellingSummary.flightSellingManagerFacade.currencyCode

    /** What is left to pay: the quote's total less what is already due otherwise, as the passenger steps show it. */
    private val amountToPay: BigDecimal =
        (quote?.totalPrice?.totalAmount ?: BigDecimal.ZERO).subtract(flightSellingSummary.amountDue)

    private val flightSummary: FlightSummaryBarState by lazy {
        FlightSummaryBarState(
            totalPrice = flightSellingSummary.formatAmount(amountToPay, currency),
            paxNumber = priceQuoteState.passengers.size,
            onClick = { postNavigation(PaymentsDetailsSideEffect.NavigateToModalActivity(BookingDocumentSection.FLIGHT_SUMMARY)) }
        )
    }

    override val container: Container<PaymentViewState, PaymentsDetailsSideEffect> =
        container(details())

    private fun details(dialog: DialogState? = null) = PaymentViewState.Details(
        PaymentDetailsState(
            flightSummaryBar = flightSummary,
            paymentMethodState = PaymentMethodState(listOf(MenuEntry(addNewCardText) {}), addNewCardText),
            billingCountryState = BillingCountryState(emptyList(), CountryCode.requireValid(priceQuoteState.currency)),
            cardDetailsState = CardDetailsState({}, {}, {}),
            billingAddressState = BillingAddressEditableFields(emptyList()),
            additionalInfoState = AdditionalInfoState(LegalState.HiddenState, { postNavigation(PaymentsDetailsSideEffect.NavigateToModalActivity(it)) }),
            confirmButton = { activity -> onAgreePay(activity as Activity) },
            showCardWarningMessage = false,
            hasSavedCards = false,
        ),
        dialog
    )

    private fun postNavigation(sideEffect: PaymentsDetailsSideEffect) = intent { postSideEffect(sideEffect) }

    /** The customer agreed to pay: the card is tokenized, then the booking is made with the token. */
    fun onAgreePay(activity: Activity) {
        intent { reduce { PaymentViewState.Processing() } }
        tokenizationLauncher.startTokenization(
            MERCHANT_ID,
            listOf(PaymentMethodType.VISA, PaymentMethodType.MASTER_CARD, PaymentMethodType.AMERICAN_EXPRESS),
            object : PCIPTokenizationListener {
                override fun onTokenizationSuccess(result: PCIPTokenizationSuccess) {
                    book(result)
                }

                override fun onTokenizationError(exception: PCIPTokenizationException) {
                    intent { reduce { details(errorDialog(R.string.tokenization_error)) } }
                }
            },
            null
        )
        tokenizationLauncher.attachActivity(activity)
    }

    private fun errorDialog(messageRes: Int) =
        DialogState(messageRes = messageRes, buttonRes = R.string.ok, onClick = { intent { reduce { details() } } })

    private fun book(card: PCIPTokenizationSuccess) = intent {
        val response = try {
            connectivityRequestWrapper.runSuspend {
                oAuthWrapper.runBlock {
                    paymentBookingApi.getAuthenticateCardAndCreateBooking(bookingRequest(card), UUID.randomUUID().toString())
                }
            }
        } catch (exception: Exception) {
            null
        }
        val booking = response?.takeIf { it.isSuccessful }?.body()?.toDomain()
        val bookingReference = booking?.bookingReference
        if (bookingReference == null) {
            reduce { PaymentViewState.Error(flightSummary) { intent { reduce { details() } } } }
        } else {
            bookingFlowController?.setNewBooking(true)
            val payer = priceQuoteState.passengers.firstOrNull { it.isPassengerPaying } ?: priceQuoteState.passengers.firstOrNull()
            reduce {
                PaymentViewState.Confirmation(
                    flightSummary = flightSummary,
                    destination = flightSellingSummary.airportName,
                    bookingReference = bookingReference,
                    email = payer?.emailAddress.orEmpty(),
                    newEvoucherEmail = booking.residualVoucherEmailAddress,
                    hasUnsavedCard = false,
                    onDone = { postNavigation(PaymentsDetailsSideEffect.NavigateHome) },
                    onHomeClick = { postNavigation(PaymentsDetailsSideEffect.NavigateToConfirmation) },
                )
            }
        }
    }

    private fun bookingRequest(card: PCIPTokenizationSuccess): AuthenticateCardAndCreateBookingRequest {
        val passengers = priceQuoteState.passengers
        return AuthenticateCardAndCreateBookingRequest(
            appliedVouchers = emptyList(),
            cardVerifiedByCustomer = true,
            memberTravelling = passengers.any { it.isLoggedInUser },
            paymentCard = PaymentCard(
                billingAddress = BillingAddress("", null, null, CountryCode(priceQuoteState.currency), null, null, null),
                cardVerifiedByCustomer = true,
                tokenizationId = card.tokenizationId,
                isDefault = false,
                nameOnCard = passengers.firstOrNull { it.isPassengerPaying }?.fullName?.let { "${it.firstName} ${it.lastName}" }.orEmpty(),
                saveCard = false,
                isSavedCardUsed = false,
                aliasCC = null,
                expiryDate = null,
                pciProxySchemeCode = card.paymentMethodType.identifier,
                startDate = null,
                issueNumber = null,
                customerReference = null,
            ),
            bookingPassengers = passengers.map { passenger ->
                BookingPassenger(
                    CustomerDetailsLoggedIn(
                        AgeCategory.valueOf(passenger.passengerType.name),
                        passenger.emailAddress,
                        null,
                        NameRequest(passenger.fullName.firstName, passenger.fullName.lastName, passenger.fullName.title),
                        null,
                        passenger.dateOfBirth.toString(),
                        null
                    ),
                    passenger.isLeadPassenger,
                    passenger.id.toString(),
                    passenger.isPassengerPaying,
                    passenger.isAddAsTravelComp
                )
            },
            countryOfResidence = priceQuoteState.currency,
            passengerCount = PassengerCount(
                passengers.count { it.passengerType == PassengerType.ADULT },
                passengers.count { it.passengerType == PassengerType.CHILD },
                passengers.count { it.passengerType == PassengerType.INFANT },
                passengers.count { it.passengerType == PassengerType.YOUNG_ADULT },
            ),
            pricingInformation = PricingInformation(
                currency, null, null, null, null, null, CurrencyAmount(amountToPay, currency)
            ),
            selectedFlightDetails = selectedFlights(),
            thirdPartyBooking = false,
        )
    }

    /**
     * The quoted flights as the booking request names them: the outbound flights first, then the
     * inbound ones, in the cabin and ticket type searched for (as PriceQuoteMapper2.buildSelectedFlights
     * orders them). Without a quote or a search, none.
     */
    private fun selectedFlights(): List<SelectedFlightDetail> {
        val search = FareQuoteState.getInstance().passengerCounts ?: return emptyList()
        val trip = priceQuoteState.priceQuoteResponse?.quotedFlightTrip ?: return emptyList()
        val segments = trip.quotedFlightSegment
        val outbound = segments.filter { it.isOutbound }.ifEmpty { segments }
        val inbound = segments - outbound.toSet()
        return listOfNotNull(
            SelectedFlightDetail(true, SellingStage.BOOKING.int, outbound, search.cabin, false, search.fareType),
            inbound.takeIf { it.isNotEmpty() }?.let {
                SelectedFlightDetail(false, SellingStage.PAYMENT_OPTIONS.int, it, search.cabin, false, search.fareType)
            }
        )
    }

    private companion object {
        /**
         * The merchant the card tokenization runs for. The payment options service names it
         * (paymentDetails.merchantId) once that step is in the build; until then this fixed name.
         */
        const val MERCHANT_ID = "app-merchant"
    }
}

/** A guest pays without saved cards, so the saved-card form is not offered. */
fun PaymentDetailsState.isGuest(): Boolean = !hasSavedCards

/** The full-screen error of a refused booking: try again goes back to the payment details. */
fun PaymentViewState.Error.toErrorState() = PaymentsUIState.ErrorState(
    flightSummary = flightSummary!!,
    errorText = PaymentsUIState.ErrorState.ErrorText(R.string.fs_booking_error, R.string.err_generic_error, R.string.try_again_label),
    primaryAction = onBack,
    backAction = onBack,
)

/** The pay button of the payment details: the form's confirm action with the screen's activity. */
fun PaymentDetailsState.onAgreePay(activity: Activity) = confirmButton(activity)
