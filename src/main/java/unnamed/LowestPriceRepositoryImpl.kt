/*
 * Builds the query strings for three lowest-price searches and hands them to the API: fares per
 * month for a route, the cheapest arrival cities from a departure city, and fares per day within
 * one month. Each call runs inside connectivityRequestWrapper.runSuspend and takes its result from
 * a method or property of the returned response. The two date formatters are injected so the
 * per-day search can turn its month into the start and end dates it sends.
 */
package unnamed

import com.ba.mobile.lowestprice.domain.model.LowestPricePerDayModel
import com.ba.mobile.lowestprice.domain.model.TripType
import com.ba.mobile.lowestprice.domain.model.LowestPriceArrivalModel
import java.time.ZonedDateTime

/**
 * The lowest fares from the lowest-price search service: each call is one Solr query whose filters
 * ("field:value" pairs joined with AND) name the route, trip type, cabin and number of nights.
 */
class LowestPriceRepositoryImpl(
    private val api: LowestPriceApi,
    private val formatStartDate: (ZonedDateTime) -> String,
    private val formatEndDate: (ZonedDateTime) -> String,
    private val connectivityRequestWrapper: ConnectivityRequestWrapper,
) : LowestPriceRepository {

    override suspend fun fetchLowestPriceDestinations(
        tripType: TripType,
        arrivalLocation: String,
        departureLocation: String,
        numberOfNights: Int,
        cabinCode: CabinClass4
    ): List<LowestPricePerMonthModel> = connectivityRequestWrapper.runSuspend {
        // Each filter goes as its own field:value argument. For example, ONE_WAY with 7 nights
        // sends trip_type:OW and number_of_nights:0, whatever nights were asked.
        api.fetchLowestPricePerMonth(
            tripType = "trip_type:${tripType.code()}",
            arrivalCity = "arrival_city:$arrivalLocation",
            departureCity = "departure_city:$departureLocation",
            numberOfNights = "number_of_nights:${tripType.nights(numberOfNights)}",
            cabinCode = "cabin:${cabinCode.value()}",
            responseParams = PER_MONTH_FIELDS,
        ).getLowestFares()
    }

    override suspend fun fetchLowestPriceArrivals(
        tripType: TripType,
        departureLocation: String,
        arrivalLocations: List<CityCode>,
        numberOfNights: Int,
        cabinCode: CabinClass4
    ): List<LowestPriceArrivalModel> = connectivityRequestWrapper.runSuspend {
        // Codes are joined with OR inside one arrival_city group: NYC and PAR give
        // arrival_city:(NYC OR PAR), and a single code still gets the parentheses, as in
        // arrival_city:(NYC). The other filters are joined with AND into the one originDetails
        // string.
        api.fetchTopDestinations(
            tripType = "trip_type:${tripType.code()}",
            // No arrival codes asks for every arrival city.
            arrivalLocations = if (arrivalLocations.isEmpty()) "arrival_city:*"
            else arrivalLocations.joinToString(" OR ", "arrival_city:(", ")") { it.code },
            originDetails = "departure_city:$departureLocation AND cabin:${cabinCode.value()}" +
                " AND number_of_nights:${tripType.nights(numberOfNights)}",
            responseParams = TOP_DESTINATIONS_FIELDS,
        ).destinations
    }

    override suspend fun fetchLowestPricePerDay(
        tripType: TripType,
        arrivalAirport: String,
        departureAirport: String,
        numberOfNights: Int,
        cabinCode: CabinClass4,
        month: ZonedDateTime
    ): List<LowestPricePerDayModel> = connectivityRequestWrapper.runSuspend {
        // All filters are joined with AND into one query. Both dates come from the same month
        // value and are wrapped in double quotes, so each is read as one value even if it holds
        // spaces or colons.
        api.fetchLowestPricePerDay(
            searchQuery = "departure_airport:$departureAirport AND arrival_airport:$arrivalAirport" +
                " AND cabin:${cabinCode.value()} AND trip_type:${tripType.code()}" +
                " AND start_date:\"${formatStartDate(month)}\" AND end_date:\"${formatEndDate(month)}\"" +
                " AND number_of_nights:${tripType.nights(numberOfNights)}",
            responseParams = PER_DAY_FIELDS,
        ).getSortedModels()
    }

    /** The service's trip type code: RT for a return trip, OW for one way. */
    private fun TripType.code() = if (this == TripType.RETURN) "RT" else "OW"

    /** A one-way fare is stored with no nights. */
    private fun TripType.nights(numberOfNights: Int) = if (this == TripType.ONE_WAY) 0 else numberOfNights

    private companion object {
        /**
         * Comma-separated lists, one per search, naming the fields asked for in each response. A
         * field left out here is not requested.
         */
        const val PER_MONTH_FIELDS = "outbound_date,currency_code,inbound_date,is_tax_included,cabin,trip_type," +
            "rounded_lowest_price,departure_airport,arrival_airport,month_string,arr_city_name,dep_city_name," +
            "is_sales_fare,number_of_nights"
        const val PER_DAY_FIELDS = "cabin,currency_code,is_sales_fare,lowest_price,outbound_date,inbound_date," +
            "rounded_lowest_price,trip_type,arrival_airport,departure_airport"
        const val TOP_DESTINATIONS_FIELDS = "arrival_city,arr_city_name,currency_code,rounded_lowest_price"
    }
}
