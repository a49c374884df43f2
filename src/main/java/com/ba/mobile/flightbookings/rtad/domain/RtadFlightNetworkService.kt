package com.ba.mobile.flightbookings.rtad.domain

import com.ba.mobile.flightbookings.rtad.network.response.FlightResponse
import java.time.LocalDate
import unnamed.Carrier
import unnamed.RtadFlightType

/**
 * Looks one flight up on the real-time (RTAD) service by its carrier and flight number, matched on
 * its arrival or departure date; null when it is not found (RtadFlightNetworkServiceImpl).
 */
interface RtadFlightNetworkService {
    suspend fun retrieveRtadFlight(
        carrier: Carrier,
        arrivalOrDeparture: RtadFlightType,
        date: LocalDate,
    ): FlightResponse?
}
