/*
 * Declares Retrofit suspend calls to three Solr-style lowest-price endpoints. The fixed search
 * options are built into each path, while callers supply filter values as fq parameters and the
 * returned field list as fl.
 */
package unnamed

import com.ba.mobile.lowestprice.data.network.LowestPricePerDayResponse
import com.ba.mobile.lowestprice.data.network.LowestPricePerMonthResponse
import com.ba.mobile.lowestprice.data.network.LowestPriceTopDestinationsResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface LowestPriceApi {

    /**
     * Results are grouped per month_string and sorted by lowest price, then outbound date,
     * returning up to 999 rows as JSON.
     */
    @GET(value = "/solr/lpbd/select?q=*:*\n" +
        "&stats=false\n" +
        "&group=true\n" +
        "&group.field=month_string\n" +
        "&sort=lowest_price%20asc," +
        "outbound_date%20asc\n" +
        "&wt=json\n" +
        "&rows=999\n" +
        "&version=2.2")
    /**
     * Each fq argument is sent as its own fq query parameter, in declaration order.
     */
    suspend fun fetchLowestPricePerMonth(
        @Query("fq") tripType: String,
        @Query("fq") arrivalCity: String,
        @Query("fq") departureCity: String,
        @Query("fq") numberOfNights: String,
        @Query("fq") cabinCode: String,
        @Query("fl") responseParams: String
    ): LowestPricePerMonthResponse

    @GET(value = "/solr/lpbd/lpbdcalendar")
    suspend fun fetchLowestPricePerDay(
        @Query("fq") searchQuery: String,
        @Query("fl") responseParams: String
    ): LowestPricePerDayResponse

    /**
     * group.main flattens the per-arrival-city groups into one list ordered by rounded lowest
     * price.
     */
    @GET(value = "/solr/lpbd/select?q=*:*\n" +
        "&group=true\n" +
        "&group.field=arrival_city\n" +
        "&group.main=true\n" +
        "&sort=rounded_lowest_price%20asc\n" +
        "&wt=json\n" +
        "&indent=on\n" +
        "&rows=999")
    suspend fun fetchTopDestinations(
        @Query("fq") tripType: String,
        @Query("fq") arrivalLocations: String,
        @Query("fq") originDetails: String,
        @Query("fl") responseParams: String
    ): LowestPriceTopDestinationsResponse

}
