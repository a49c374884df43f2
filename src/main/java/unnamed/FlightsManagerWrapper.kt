package unnamed

import com.ba.mobile.common.model.bookings.local.FlightSegment

/**
 * The customer's next flight segment (FlightSegmentSourceImpl reads it from FlightManager).
 * getNextFlight and currentSegment are the names the disruption checks give it.
 */
interface FlightsManagerWrapper {
    fun currentFlightSegment(): FlightSegment?

    fun getNextFlight(): FlightSegment? = currentFlightSegment()

    fun currentSegment(): FlightSegment? = currentFlightSegment()
}
