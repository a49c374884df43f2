package unnamed

import android.app.Activity
import androidx.lifecycle.ViewModel
import ch.datatrans.payment.api.tokenization.PCIPTokenizationListener
import ch.datatrans.payment.api.tokenization.PCIPTokenizationSuccess
import ch.datatrans.payment.exception.PCIPTokenizationException
import ch.datatrans.payment.paymentmethods.CvvOnlyCard
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import com.ba.mobile.R
import com.ba.mobile.common.model.shared.CountryCode
import com.ba.mobile.selling.paymentdetails.data.network.booking.request.AuthenticateCardAndCreateBookingRequest
import com.ba.mobile.selling.paymentdetails.data.network.booking.request.PaymentCard
import com.ba.mobile.selling.paymentdetails.data.network.common.BillingAddress
import com.ba.mobile.selling.paymentdetails.data.network.common.ThreeDSecure
import com.ba.mobile.selling.paymentdetails.data.network.common.request.AgeCategory
import com.ba.mobile.selling.paymentdetails.data.network.common.request.BookingPassenger
import com.ba.mobile.selling.paymentdetails.data.network.common.request.ChargeCategory
import com.ba.mobile.selling.paymentdetails.data.network.common.request.CustomerDetailsLoggedIn
import com.ba.mobile.selling.paymentdetails.data.network.common.request.PassengerCount
import com.ba.mobile.selling.paymentdetails.data.network.common.request.PricingInformation
import com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.PaymentOptionsRequest
import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState
import com.ba.mobile.selling.common.model.network.SelectedFlightDetail
import com.ba.mobile.selling.plan.paxselection.PassengerType
import java.math.BigDecimal
import java.math.BigDecimal.ZERO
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
 * PaymentsDetailsSideEffect). It shows the amount due for the quoted passengers and the billing
 * countries that the payment options service offers, hands the card to the card tokenization (for
 * the options' merchant and accepted cards) when the customer agrees to pay, and books with the token through the
 * bookings service, with the vouchers applied on the price quote (VoucherCache), whose value is off
 * the amount due: the booking reference is shown on the confirmation, and My bookings loads the
 * bookings afresh the next time it opens; a declined card or a refused booking keeps the customer
 * on the payment details with the error. A member's saved cards (the options' stored payment methods)
 * are offered before a new card: a saved card pays with its security code tokenized alone.
 */
class PaymentViewModel @JvmOverloads constructor(
    private val priceQuoteState: PriceQuoteState,
    private val flightSellingSummary: FlightSellingSummary,
    private val paymentBookingApi: PaymentBookingApi,
    private val paymentOptionsApi: PaymentOptionsApi,
    private val connectivityRequestWrapper: SuspendBlockRunner2,
    private val oAuthWrapper: SuspendBlockRunner,
    private val tokenizationLauncher: TokenizationLauncher,
    private val addNewCardText: String,
    /** Told of each booking made, so that My bookings loads the bookings afresh (as adding a booking does). */
    private val bookingFlowController: BookingFlowController? = null,
) : PaymentProgressViewModel(), ContainerHost<PaymentViewState, PaymentsDetailsSideEffect> {

    /** The quote being paid for, as the fare quote step stored it. */
    private val quote = priceQuoteState.priceQuoteResponse?.flightPriceQuote

    /** The quote's currency. */
    private val currency: String = quote?.currencyCode ?: flightSellingSummary.flightSellingManagerFacade.currencyCode

    /** What is left to pay: the quote's total less the discount or the applied vouchers (amountDue), as the passenger steps show it. */
    private val amountToPay: BigDecimal =
        (quote?.totalPrice?.totalAmount ?: BigDecimal.ZERO).subtract(flightSellingSummary.amountDue)

    private val flightSummary: FlightSummaryBarState by lazy {
        FlightSummaryBarState(
            totalPrice = flightSellingSummary.formatAmount(amountToPay, currency),
            paxNumber = priceQuoteState.passengers.size,
            onClick = { postNavigation(PaymentsDetailsSideEffect.NavigateToModalActivity(BookingDocumentSection.FLIGHT_SUMMARY)) }
        )
    }

    /** The payment options the service gave for the quote; null until they have loaded (or when they failed). */
    private var options: PaymentOptionsPreparePayment? = null

    /**
     * The member's saved card that pays (one of the options' stored payment methods, by its label); null when
     * a new card is entered. When the options load, the default card is chosen if it can pay.
     */
    private var savedCard: Map.Entry<String, SavedPaymentMethod2>? = null

    /** The billing country the customer chose from the options' countries; null while it is the options' default. */
    private var billingCountry: BillingCountry? = null

    override val container: Container<PaymentViewState, PaymentsDetailsSideEffect> =
        container(details())

    init {
        loadPaymentOptions()
    }

    /** Asks the payment options service for the quote's cards, billing countries and merchant. */
    private fun loadPaymentOptions() = intent {
        val response = try {
            connectivityRequestWrapper.runSuspend {
                oAuthWrapper.runBlock {
                    paymentOptionsApi.getPaymentOptionsResponse(paymentOptionsRequest(null), UUID.randomUUID().toString())
                }
            }
        } catch (exception: Exception) {
            null
        }
        options = response?.takeIf { it.isSuccessful }?.body()
            ?.getPaymentOptions(voucherCoversBooking = false) as? PaymentOptionsPreparePayment
        options?.let { flightSellingSummary.updateImportantInformation(it.importantInformation) }
        savedCard = options?.paymentMethods?.entries?.firstOrNull { it.value.defaultCard && !it.isUnavailable() }
        reduce { details(if (options == null) errorDialog(R.string.err_generic_error) else null) }
    }

    /**
     * The customer chose another billing country: the payment options are asked again for it
     * (CHANGE_BILLING_COUNTRY), and the cards accepted and billing address fields they give replace
     * the earlier ones.
     */
    private fun changeBillingCountry(country: BillingCountry) = intent {
        val prepared = options ?: return@intent
        val response = try {
            connectivityRequestWrapper.runSuspend {
                oAuthWrapper.runBlock {
                    paymentOptionsApi.getPaymentOptionsResponse(paymentOptionsRequest(country.countryCode), UUID.randomUUID().toString())
                }
            }
        } catch (exception: Exception) {
            null
        }
        val changed = response?.takeIf { it.isSuccessful }?.body()
            ?.getPaymentOptions(voucherCoversBooking = false) as? PaymentOptionsChangeBillingCountry
        if (changed == null) {
            reduce { details(errorDialog(R.string.err_generic_error)) }
        } else {
            billingCountry = country
            options = prepared.copy(
                billingAddressRequirements = changed.billingAddressRequirements,
                paymentMethodsDetails = changed.paymentMethodsDetails,
                paymentMethods = changed.paymentMethods,
                paymentMethodsAvailable = changed.paymentMethodsAvailable,
            )
            savedCard = savedCard?.key?.let { label -> changed.paymentMethods.entries.firstOrNull { it.key == label } }
            reduce { details() }
        }
    }

    private fun details(dialog: DialogState? = null) = PaymentViewState.Details(
        PaymentDetailsState(
            flightSummaryBar = flightSummary,
            paymentMethodState = paymentMethodState(),
            billingCountryState = billingCountryState(),
            cardDetailsState = CardDetailsState({}, {}, {}),
            billingAddressState = BillingAddressEditableFields(emptyList()),
            additionalInfoState = AdditionalInfoState(LegalState.HiddenState, { postNavigation(PaymentsDetailsSideEffect.NavigateToModalActivity(it)) }),
            confirmButton = { activity -> onAgreePay(activity as Activity) },
            showCardWarningMessage = false,
            hasSavedCards = !options?.paymentMethods.isNullOrEmpty(),
        ),
        dialog
    )

    /** The member's saved cards of the payment options, then a new card; the chosen one selected. */
    private fun paymentMethodState(): PaymentMethodState = buildPaymentMethodItems(
        options?.paymentMethods.orEmpty(),
        { card -> savedCard = card; intent { reduce { details() } } },
        { savedCard = null; intent { reduce { details() } } },
        addNewCardText
    ).copy(selectedItem = savedCard?.key ?: addNewCardText)

    /** The billing countries of the payment options, their default selected; the residence country until they load. */
    private fun billingCountryState(): BillingCountryState {
        val countries = options?.billingCountries ?: return BillingCountryState(emptyList(), CountryCode.requireValid(priceQuoteState.currency))
        return BillingCountryState(
            countries.billingCountries.map { country -> MenuEntry(country.countryName) { changeBillingCountry(country) } },
            (billingCountry ?: countries.billingCountries.firstOrNull { it.countryCode == countries.defaultBillingCountryCode })?.countryName
                ?: countries.defaultBillingCountryCode.code
        )
    }

    /** The billing country the card is charged in: the one chosen, else the options' default, else the residence. */
    private fun billingCountryCode(): CountryCode =
        billingCountry?.countryCode ?: options?.billingCountries?.defaultBillingCountryCode ?: CountryCode(priceQuoteState.currency)

    private fun postNavigation(sideEffect: PaymentsDetailsSideEffect) = intent { postSideEffect(sideEffect) }

    /**
     * The customer agreed to pay: the card is tokenized (of a saved card, only its security code), then the
     * booking is made with the token.
     */
    fun onAgreePay(activity: Activity) {
        val options = options
        if (options == null) {
            // The payment options did not load: they are asked for again, and the error shown if they fail.
            loadPaymentOptions()
            return
        }
        intent { reduce { PaymentViewState.Processing() } }
        val savedCard = savedCard
        tokenizationLauncher.startTokenization(
            options.merchantId,
            options.paymentMethodsAvailable,
            object : PCIPTokenizationListener {
                override fun onTokenizationSuccess(result: PCIPTokenizationSuccess) {
                    book(result, savedCard?.toPaymentDetails(options.paymentMethodsDetails)?.paymentCard)
                }

                override fun onTokenizationError(exception: PCIPTokenizationException) {
                    intent { reduce { details(errorDialog(R.string.tokenization_error)) } }
                }
            },
            savedCard?.value?.paymentCardDetails?.let { card ->
                PaymentMethodType.fromIdentifier(card.pciProxySchemeCode)?.let { CvvOnlyCard(it, card.pciExpiryDate) }
            }
        )
        tokenizationLauncher.attachActivity(activity)
    }

    private fun errorDialog(messageRes: Int) =
        DialogState(messageRes = messageRes, buttonRes = R.string.ok, onClick = { intent { reduce { details() } } })

    private fun book(card: PCIPTokenizationSuccess, savedCard: ChosenPaymentCard? = null) = intent {
        val response = try {
            connectivityRequestWrapper.runSuspend {
                oAuthWrapper.runBlock {
                    paymentBookingApi.getAuthenticateCardAndCreateBooking(bookingRequest(card, savedCard), UUID.randomUUID().toString())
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
                    destination = FareQuoteState.getInstance().passengerCounts.destination?.cityName.orEmpty(),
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

    /** The booking with the tokenized card; a saved card goes with its alias, billing address and details. */
    private fun bookingRequest(card: PCIPTokenizationSuccess, savedCard: ChosenPaymentCard?): AuthenticateCardAndCreateBookingRequest {
        val passengers = priceQuoteState.passengers
        return AuthenticateCardAndCreateBookingRequest(
            appliedVouchers = VoucherCache.vouchers.toList(),
            cardVerifiedByCustomer = true,
            memberTravelling = passengers.any { it.isLoggedInUser },
            paymentCard = savedCard?.let { saved ->
                saved.copy(
                    billingAddress = saved.billingAddress.copy(countryCode = saved.billingAddress.countryCode ?: billingCountryCode()),
                    cardVerifiedByCustomer = true,
                    tokenizationId = card.tokenizationId,
                ).toPaymentCard()
            } ?: PaymentCard(
                billingAddress = BillingAddress("", null, null, billingCountryCode(), null, null, null),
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
            bookingPassengers = bookingPassengers(),
            countryOfResidence = priceQuoteState.currency,
            passengerCount = passengerCount(),
            pricingInformation = pricingInformation(),
            selectedFlightDetails = selectedFlights(),
            thirdPartyBooking = false,
            discountInformation = discountInformation(),
        )
    }

    /** The Avios discount chosen on the quote, which the payment options and the booking carry; null without one. */
    private fun discountInformation() = FareQuoteState.getInstance().getSelectedDiscount()?.let { selected ->
        FareQuoteState.getInstance().getQuoteResponse()?.discountInformation
            ?.copy(_totalDiscountPerOffer = listOf(selected.copy(isSelectedDiscount = true)))
            ?.toPaymentDiscountInformation()
    }

    /**
     * The payment options request for the quote: its passengers, flights and price, as the booking
     * will send them; with a billing country, the request changes the billing country.
     */
    private fun paymentOptionsRequest(billingCountryCode: CountryCode?) = PaymentOptionsRequest(
        appliedVouchers = VoucherCache.vouchers.toPaymentsVouchers(),
        bookingPassengers = bookingPassengers(),
        countryOfResidence = CountryCode(priceQuoteState.currency),
        billingAddressCountry = billingCountryCode,
        passengerTypeTicketValue = null,
        efulfillable = priceQuoteState.priceQuoteResponse?.quotedFlightTrip?.isTripEticketable,
        operation = if (billingCountryCode != null) "CHANGE_BILLING_COUNTRY" else "PREPARE_PAYMENT",
        passengerCount = passengerCount(),
        pricingInformation = pricingInformation(),
        selectedFlightDetails = selectedFlights(),
        thirdPartyBooking = false,
        threeDSecure = ThreeDSecure(true, null, "Cardinal", "2.0", null),
        transactionDateTime = priceQuoteState.priceQuoteResponse?.transactionDateTime,
        discountInformation = discountInformation(),
        thirdPartyPayer = null,
    )

    private fun bookingPassengers(): List<BookingPassenger> {
        val passengers = priceQuoteState.passengers
        return passengers.map { passenger ->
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
        }
    }

    private fun passengerCount(): PassengerCount {
        val passengers = priceQuoteState.passengers
        return PassengerCount(
            passengers.count { it.passengerType == PassengerType.ADULT },
            passengers.count { it.passengerType == PassengerType.CHILD },
            passengers.count { it.passengerType == PassengerType.INFANT },
            passengers.count { it.passengerType == PassengerType.YOUNG_ADULT },
        )
    }

    /**
     * The quote's pricing through PaymentSummary (as PriceQuoteMapper2.buildQuote
     * fills it): the change or refund restriction, the hand-baggage-only fare, each passenger type's
     * price, the total, the online booking fee with a card surcharge of nothing (no card is known
     * yet), and, with vouchers applied, what is left to pay.
     */
    private fun pricingInformation(): PricingInformation {
        val response = priceQuoteState.priceQuoteResponse
        return PaymentSummary(
            currency = currency,
            isChangeOrRefundRestricted = response?.isChangeOrRefundRestricted,
            isOneWay = quote?.isHboFare,
            priceByPassengerTypes = quote?.getPassengerTypeTicketValue(),
            totalPrice = quote?.totalPrice,
            bookingFee = BookingCharges(
                listOf(Charge2(AmountByPassengerType(ZERO, ZERO, ZERO, ZERO), ChargeCategory.CREDIT_CARD_HANDLING_SURCHARGE)),
                listOf(ServiceFee(ChargeCategory.ONLINE_BOOKING_FEE, response?.feesAndSurcharges?.onlineBookingFeeDetails))
            ),
            voucher = CurrencyAmountPrice(amountToPay, currency).takeIf { VoucherCache.vouchers.isNotEmpty() },
        ).toPricingInformation()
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
                SelectedFlightDetail(false, SellingStage.BOOKING.int, it, search.cabin, false, search.fareType)
            }
        )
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
