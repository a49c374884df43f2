/*
 * Declares how fare-quote data is set (price quote response, important information, customer
 * search) and read (airports, totals, points balance, dates, segments, passenger counts,
 * breakdowns, discount).
 */
package unnamed

import com.ba.mobile.common.model.selling.network.DisplayInformation
import com.ba.mobile.common.model.selling.network.FullFlightSegment
import com.ba.mobile.common.model.shared.Airport
import com.ba.mobile.selling.common.model.network.TotalDiscount
import com.ba.mobile.selling.farequote.model.network.GetPriceQuoteResponse
import com.ba.mobile.selling.plan.paxselection.PassengerType
import java.math.BigDecimal
import java.math.BigInteger
import java.util.Date

interface FareQuoteContract {

    fun setPriceQuoteResponse(priceQuoteResponse: GetPriceQuoteResponse)

    fun setNeedsRefresh(needsRefresh: Boolean)

    val departureAirport: Airport

    val totalPrice: BigDecimal

    /**
     * The points balance uses BigInteger, while totalPrice uses BigDecimal.
     */
    val pointsBalance: BigInteger

    val departureDate: Date

    val currencyCode: String

    fun reset()

    fun getFlightSegments(): List<FullFlightSegment>

    fun setImportantInformation(importantInformation: DisplayInformation)

    fun getPassengerCount(passengerType: PassengerType): Int

    /**
     * Takes the billing countries as a single String and returns a list whose entries may be null.
     */
    fun getBillingCountryOptions(billingCountries: String): List<CityEntry?>

    /**
     * The outbound and inbound breakdowns are both nullable, unlike the price and airport values.
     */
    val outboundBreakdown: FlightSelection?

    val returnDate: Date?

    val paymentState: TicketType?

    fun setCustomerSearch(customerSearch: RecentSearchItem)

    val fareSummary: FlightSearchParams

    val inboundBreakdown: FlightSelection?

    val totalDiscount: TotalDiscount
}
