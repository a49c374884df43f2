/*
 * Supplies the current flight segment as FlightManager's next flight segment, which may be null.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.FlightSegment

class FlightSegmentSourceImpl : FlightsManagerWrapper {
    override fun currentFlightSegment(): FlightSegment? {
        return FlightManager.getInstance().nextFlightSegment
    }
}
