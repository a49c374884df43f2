/*
 * Looks up a flight by carrier code, flight number and date through either the arrival-date or the
 * departure-date endpoint. It then keeps the first returned flight whose first leg is scheduled,
 * in local time, on that date. Carriers for which isMarketedByBa is false are not queried and
 * yield null. The request runs inside connectivityWrapper.runSuspend, and HTTP errors are logged
 * and rethrown.
 */
package unnamed

import retrofit2.HttpException
import unnamed.Logger2
import unnamed.SuspendBlockRunner2
import com.ba.mobile.flightbookings.rtad.network.response.FlightResponse
import unnamed.FlightByNumberApi
import com.ba.mobile.flightbookings.rtad.domain.RtadFlightNetworkService
import unnamed.RtadFlightType
import java.time.LocalDate

class RtadFlightNetworkServiceImpl(
    private val rtadFlightApi: FlightByNumberApi,
    private val connectivityWrapper: SuspendBlockRunner2,
    private val logger: Logger2,
) : RtadFlightNetworkService {

    override suspend fun retrieveRtadFlight(
        carrier: Carrier,
        arrivalOrDeparture: RtadFlightType,
        date: LocalDate,
    ): FlightResponse? {
        if (!carrier.isMarketedByBa()) return null
        // Marketing values are preferred over operating ones, and the !! throws if both are null.
        val flightNumber = (carrier.marketingFlightNumber ?: carrier.operatingFlightNumber!!).code
        val carrierCode = (carrier.marketingCarrierCode ?: carrier.operatingCarrierCode!!).code

        return connectivityWrapper.runSuspend {
            try {
                // Every type other than RTAD_ARRIVAL takes the departure-date endpoint.
                val response = when (arrivalOrDeparture) {
                    RtadFlightType.RTAD_ARRIVAL -> rtadFlightApi.fetchFlightByArrivalDate(
                        carrierCode = carrierCode,
                        flightNumber = flightNumber,
                        arrivalDate = date,
                    )

                    else -> rtadFlightApi.fetchFlightByDepartureDate(
                        carrierCode = carrierCode,
                        flightNumber = flightNumber,
                        departureDate = date,
                    )
                }
                // Pick the flight whose first leg arrives or departs on the requested date
                response.flight.firstOrNull { flight ->
                    val eventDates = flight.flightLeg.first().legTimings
                    // first() needs every flight checked to have at least one leg.
                    val eventDate = when (arrivalOrDeparture) {
                        RtadFlightType.RTAD_ARRIVAL -> eventDates.scheduledArrivalDateTime
                        else -> eventDates.scheduledDepartureDateTime
                    }
                    // A missing scheduled time never matches, and the result is null when no
                    // flight matches.
                    eventDate?.local?.toLocalDate() == date
                }
            } catch (httpException: HttpException) {
                logger.log(httpException)
                throw httpException
            }
        }
    }
}
