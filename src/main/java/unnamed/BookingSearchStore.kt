/*
 * Presents the global FareQuoteState and AvailabilitySession through the FareQuoteContract
 * interface. Only airportsDb is injected, so every instance reads and writes the same global
 * state. Getters do no caching: each call reads the singletons again. setCustomerSearch turns a
 * recent search into SearchParams stored on the state, and departureAirport, paymentState and
 * fareSummary then read those values back. reset clears both singletons.
 */
package unnamed

import com.ba.mobile.common.model.selling.network.DisplayInformation
import com.ba.mobile.common.model.selling.network.FullFlightSegment
import com.ba.mobile.common.model.shared.Airport
import com.ba.mobile.enums.PassengerTypeLegacy
import com.ba.mobile.selling.common.model.network.TotalDiscount
import com.ba.mobile.selling.farequote.model.network.GetPriceQuoteResponse
import com.ba.mobile.selling.plan.paxselection.PassengerType

import java.math.BigDecimal
import java.math.BigInteger
import java.time.ZoneId
import java.util.Date

class BookingSearchStore(private val airportsDb: AirportRepository) : FareQuoteContract {

    private var loggedIn = false

    /**
     * Copies isPriceConfirmed only once, at construction; later changes to the state reach this
     * field only through setNeedsRefresh.
     */
    init {
        loggedIn = FareQuoteState.getInstance().isPriceConfirmed
    }

    override fun setPriceQuoteResponse(priceQuoteResponse: GetPriceQuoteResponse) {
        FareQuoteState.getInstance().setQuote(priceQuoteResponse)
    }

    override fun setNeedsRefresh(needsRefresh: Boolean) {
        loggedIn = needsRefresh
    }

    override val departureAirport: Airport
        get() = FareQuoteState.getInstance().passengerCounts.origin

    /**
     * Falls back to zero when no discount is selected or it has no discount details, so callers
     * never get null.
     */
    override val totalPrice: BigDecimal
        get() = FareQuoteState.getInstance().getSelectedDiscount()?.discountDetails?.amountDecimal ?: BigDecimal.ZERO

    /**
     * The avios figure is converted to BigInteger, and zero is used when the discount or its
     * loyalty details are missing.
     */
    override val pointsBalance: BigInteger
        get() = FareQuoteState.getInstance().getSelectedDiscount()?.loyaltyDetails?.avios?.toBigInteger()
            ?: BigInteger.ZERO

    override val departureDate: Date
        get() = FareQuoteState.getInstance().getOutboundDate()

    override val currencyCode: String
        get() = AvailabilitySession.getSession(false).resolveCurrencyCode()

    /**
     * Both singletons are cleared together, so later getters do not mix a new quote with an old
     * availability session.
     */
    override fun reset() {
        AvailabilitySession.clear()
        FareQuoteState.clearInstance()
    }

    override fun getFlightSegments(): List<FullFlightSegment> {
        return FareQuoteState.getInstance().getSegments()
    }

    override fun setImportantInformation(importantInformation: DisplayInformation) {
        FareQuoteState.getInstance().setDisplayInformation(importantInformation)
    }

    /**
     * The when has no else, so a new PassengerType constant stops compilation until it is mapped
     * to a legacy type.
     */
    override fun getPassengerCount(passengerType: PassengerType): Int {
        return when (passengerType) {
            PassengerType.ADULT ->
                FareQuoteState.getInstance().countFor(PassengerTypeLegacy.ADULT)
            PassengerType.YOUNG_ADULT ->
                FareQuoteState.getInstance().countFor(PassengerTypeLegacy.YOUNG_ADULT)
            PassengerType.CHILD ->
                FareQuoteState.getInstance().countFor(PassengerTypeLegacy.CHILD)
            PassengerType.INFANT ->
                FareQuoteState.getInstance().countFor(PassengerTypeLegacy.INFANT)
        }
    }

    /**
     * The string is passed as a country code to the global AirportDatabase state lookup; the
     * injected airportsDb is not used here.
     */
    override fun getBillingCountryOptions(billingCountries: String): List<CityEntry?> {
        return AirportDatabase.getInstance().getStatesForCountryCode(billingCountries)
    }

    override val outboundBreakdown: FlightSelection?
        get() = AvailabilitySession.getSession(false).searchResult

    override val returnDate: Date
        get() =  FareQuoteState.getInstance().getReturnDate()

    override val paymentState: TicketType?
        get() = FareQuoteState.getInstance().passengerCounts.fareType

    /**
     * Airports are resolved through airportsDb and dates are parsed with the short slash format.
     * The whole SearchParams on the state is then replaced. SearchParams is built positionally, so
     * the child, infant and youth counts must keep the order below even though the locals are
     * declared in a different order.
     */
    override fun setCustomerSearch(customerSearch: RecentSearchItem) {
        val state = FareQuoteState.getInstance()
        val origin = airportsDb.findAirport(customerSearch.departureLocationCode.code)
        val destination =
            airportsDb.findAirport(customerSearch.arrivalLocationCode.code)
        val departureDate = CalendarDay(
            DateUtils2.toDate(customerSearch.departureDate),
            DateUtils2.shortSlashDateFormat()
        )

        // A null return date marks a one-way search; the same null check sets isReturnFlight
        // below.
        val returnDate = customerSearch.returnDate?.let {
            CalendarDay(
                DateUtils2.toDate(it),
                DateUtils2.shortSlashDateFormat()
            )
        }
        val adultCount = customerSearch.passengers.numberOfAdults
        val childCount = customerSearch.passengers.numberOfChildren
        val infantCount = customerSearch.passengers.numberOfInfants
        val youthCount = customerSearch.passengers.numberOfYoungAdults

        val isReturnFlight = customerSearch.returnDate != null

        // Only M, W, C and F are mapped, so W gives PREMIUM_ECONOMY and any other code becomes
        // economy.
        val cabinClass = when (customerSearch.cabinCode) {
            CabinCode.M -> CabinClass2.ECONOMY
            CabinCode.W -> CabinClass2.PREMIUM_ECONOMY
            CabinCode.C -> CabinClass2.BUSINESS
            CabinCode.F -> CabinClass2.FIRST
            else -> CabinClass2.ECONOMY
        }

        // There is no else branch, so every RestrictionFlexibility value needs its own case.
        val paymentState = when (customerSearch.ticketType) {
            RestrictionFlexibility.RESTRICTED -> TicketType.RESTRICTED
            RestrictionFlexibility.FULLY_FLEXIBLE -> TicketType.FULLY_FLEXIBLE
        }

        state.setPassengerCounts(
            SearchParams(
                origin,
                destination,
                departureDate,
                returnDate,
                adultCount,
                childCount,
                infantCount,
                youthCount,
                isReturnFlight,
                cabinClass,
                paymentState
            )
        )
    }

    /**
     * A new FlightSearchParams is built on each access. The stored calendars are converted through
     * the system default zone, so the LocalDateTime values depend on the device time zone.
     */
    override val fareSummary: FlightSearchParams get() {
        val searchParams = FareQuoteState.getInstance().passengerCounts
        return FlightSearchParams(
            fromAirport = searchParams.origin,
            toAirport = searchParams.destination,
            departureDate = searchParams.getDepartureDate().getCalendar()
                .toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime(),
            numberOfAdults = searchParams.adultCount,
            numberOfInfants = searchParams.infantCount,
            numberOfChildren = searchParams.childCount,
            numberOfYoungAdults = searchParams.youthCount,
            cabinType = searchParams.getCabin().toCabinClass(),
            ticketType = searchParams.fareType,
            isReturn = searchParams.isNonStop,
            returnDate = searchParams.getReturnDate().getCalendar()
                .toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime()
        )
    }

    override val totalDiscount: TotalDiscount
        get() = FareQuoteState.getInstance().getSelectedDiscount()

    /**
     * Passing true selects the session used for the inbound leg, unlike the false used by
     * outboundBreakdown.
     */
    override val inboundBreakdown: FlightSelection?
        get() = AvailabilitySession.getSession(true).searchResult
}
