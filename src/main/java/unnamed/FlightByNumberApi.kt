/*
 * Declares Retrofit suspend endpoints that fetch flights for a carrier code and flight number,
 * keyed by either scheduled arrival date or scheduled departure date, both returning the same
 * response type.
 */
package unnamed

import com.ba.mobile.flightbookings.rtad.network.response.RetrieveFlightsByFlightNumberResponse
import java.time.LocalDate
import retrofit2.http.GET as ApiPath
import retrofit2.http.Path as PathParam

interface FlightByNumberApi {

    /**
     * The date sits as a matrix parameter inside the path segment after a hyphen-joined carrier
     * and number; its text comes from Retrofit's string conversion of the LocalDate.
     */
    @ApiPath("/sc4/baflt-rtad/rs/v1/flights/{carrier_code}-{flight_number};scheduledArrivalDate={scheduledArrivalDate}")
    suspend fun fetchFlightByArrivalDate(
        @PathParam("carrier_code") carrierCode: String,
        @PathParam("flight_number") flightNumber: String,
        @PathParam("scheduledArrivalDate") arrivalDate: LocalDate,
    ): RetrieveFlightsByFlightNumberResponse

    @ApiPath("/sc4/baflt-rtad/rs/v1/flights/{carrier_code}-{flight_number};scheduledDepartureDate={scheduledDepartureDate}")
    suspend fun fetchFlightByDepartureDate(
        @PathParam("carrier_code") carrierCode: String,
        @PathParam("flight_number") flightNumber: String,
        @PathParam("scheduledDepartureDate") departureDate: LocalDate,
    ): RetrieveFlightsByFlightNumberResponse
}
