/*
 * Builds a read-mostly view of a flight purchase from the fare-quote, price-quote, voucher and
 * account collaborators, and formats amounts for display. Five values are fixed when the object is
 * built (the points balance, the two voucher amounts, the voucher count and the terms check),
 * while the other properties read their source on every access, so the two kinds can drift apart
 * once the facades change. Only clearVouchers and updateImportantInformation write back, the
 * latter after converting through the two member extensions.
 */
package unnamed

import com.ba.mobile.common.model.selling.network.DisplayInformation
import com.ba.mobile.common.model.selling.network.FullFlightSegment
import com.ba.mobile.common.model.selling.network.Parameter
import com.ba.mobile.selling.farequote.model.network.GetPriceQuoteResponse
import com.ba.mobile.selling.plan.paxselection.PassengerType
import java.math.BigDecimal
import java.math.BigInteger
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Currency
import java.util.Locale

/**
 * Collects fare, voucher, payment and account data from the selling facades.
 */
class FlightSellingSummary(
    termsAndConditionsAcceptanceUseCase: FlightSegmentValidator,
    val paymentParametersRepository: PriceQuoteState,
    val flightSellingManagerFacade: FareQuoteContract,
    val voucherSessionFacade: VoucherSummary,
    val accountManagerFacade: AccountManagerFacade,
    val currencyFormatter: CurrencyFormatter
) {

    /**
     * Despite its name, this holds the facade's pointsBalance, read once at construction.
     */
    val totalFare: BigInteger = flightSellingManagerFacade.pointsBalance
    /**
     * A null remaining amount becomes zero; otherwise the amount is parsed from its string form,
     * so a value printed as 12.5 becomes exactly 12.5.
     */
    private val voucherTotal: BigDecimal =
        voucherSessionFacade.remainingAmount?.let { BigDecimal(it.amount.toString()) } ?: BigDecimal.ZERO
    private val voucherRedeemed: BigDecimal =
        voucherSessionFacade.currencyAmount?.let { BigDecimal(it.amount.toString()) } ?: BigDecimal.ZERO
    val voucherCount: Int = voucherSessionFacade.vouchers.size
    /**
     * Segments are checked once here, so later changes to the facade's segments do not change
     * isTermsAccepted.
     */
    private val termsAccepted = termsAndConditionsAcceptanceUseCase.validateSegments(flightSellingManagerFacade.getFlightSegments())

    fun ImportantInformation2.toDisplayInformation(): DisplayInformation {
        return DisplayInformation(
            parameters?.toParameters(),
            checkedBaggageInfo,
            handBaggageInfo
        )
    }

    fun List<DisplayInformation2>.toParameters(): List<Parameter> {
        return map { Parameter(it.parameterId, it.parameterType, it.parameterValue) }
    }

    /**
     * Only refreshes the voucher session; voucherTotal, voucherRedeemed and voucherCount keep the
     * values read at construction.
     */
    fun clearVouchers() {
        voucherSessionFacade.refresh()
    }

    /**
     * Currency.getInstance throws NullPointerException for a null currency and
     * IllegalArgumentException for an unknown code, and the amount loses BigDecimal precision when
     * turned into a double.
     */
    fun formatAmount(amount: BigDecimal, currency: String?): String {
        return currencyFormatter.formatCurrency(
            amount.toDouble(),
            Currency.getInstance(currency),
            true,
            Locale.getDefault()
        )
    }

    /**
     * Prefers a positive facade total, then a positive voucher total, else zero: a total of 0 with
     * vouchers of 20 gives 20, and a total of -5 with vouchers of 0 gives 0.
     */
    val amountDue: BigDecimal
        get() = if (flightSellingManagerFacade.totalPrice > BigDecimal.ZERO) flightSellingManagerFacade.totalPrice
        else if (voucherTotal > BigDecimal.ZERO) voucherTotal else BigDecimal.ZERO


    val airportName: String
        get() = flightSellingManagerFacade.departureAirport?.cityName ?: ""

    val sellingTotal: BigDecimal
        get() = flightSellingManagerFacade.totalPrice

    val sellingJourney: FlightSearchParams
        get() = flightSellingManagerFacade.fareSummary

    val taxBreakdown: FlightSelection?
        get() = flightSellingManagerFacade.inboundBreakdown

    val passengerCost: FlightSelection?
        get() = flightSellingManagerFacade.outboundBreakdown

    /**
     * Returns the facade's currencyCode.
     */
    val bookingReference: String
        get() = flightSellingManagerFacade.currencyCode

    /**
     * Converted in the device's default time zone, so the same instant gives different local times
     * on devices set to different zones.
     */
    val departureDateTime: LocalDateTime
        get() = flightSellingManagerFacade.departureDate.toInstant()
            .atZone(ZoneId.systemDefault()).toLocalDateTime()

    val returnDateTime: LocalDateTime?
        get() = flightSellingManagerFacade.returnDate?.toInstant()
            ?.atZone(ZoneId.systemDefault())?.toLocalDateTime()
    val paymentMethods: List<PaymentOption>
        get() = paymentParametersRepository.passengers
    val paymentReference: String
        get() = paymentParametersRepository.bookingReference


    val flightSegments: List<FullFlightSegment>
        get() = flightSellingManagerFacade.getFlightSegments()

    val priceQuote: GetPriceQuoteResponse?
        get() = paymentParametersRepository.priceQuoteResponse

    fun getBillingAddresses(billingCountries: String): List<CityEntry?> {
        return flightSellingManagerFacade.getBillingCountryOptions(billingCountries)
    }

    fun getVoucherTotal(): BigDecimal {
        return voucherTotal
    }

    fun hasVouchers(): Boolean {
        return voucherSessionFacade.isApplicable
    }

    /**
     * Gathers non-null voucher owner emails, then one passenger id from the payment selection or,
     * without one, from findFirstMatch over passengers, then the account email if it is not blank;
     * distinct keeps first occurrences, so emails [a, a], id p and account a give [a, p]. A null
     * passengerId throws through the !! operator.
     */
    fun getAllVoucherCodes(): List<String> {
        val codes = voucherSessionFacade.vouchers.mapNotNull { it.voucherOwnerEmail }.toMutableList()
        if (paymentParametersRepository.paymentSelection != null) {
            codes.add(paymentParametersRepository.paymentSelection?.passengerId!!)
        } else {
            codes.add(paymentParametersRepository.passengers.findFirstMatch().passengerId!!)
        }
        if (!accountManagerFacade.getEmailAddress().isBlank()) {
            codes.add(accountManagerFacade.getEmailAddress())
        }
        return codes.distinct()
    }

    fun getVoucherRedeemed(): BigDecimal {
        return voucherRedeemed
    }

    val isAccountLinked: Boolean
        get() = accountManagerFacade.isLinkedAccount()

    val isTermsAccepted: Boolean
        get() = termsAccepted

    fun getPassengerCount(passengerType: PassengerType): Int {
        return flightSellingManagerFacade.getPassengerCount(passengerType)
    }

    fun updateImportantInformation(importantInformation: ImportantInformation2) {
        flightSellingManagerFacade.setImportantInformation(importantInformation.toDisplayInformation())
    }
}
