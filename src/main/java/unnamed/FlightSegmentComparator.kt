/*
 * Orders flight segments by their local departure date, handing the comparison to
 * ComparisonUtils.compareDates.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.FlightSegment
import java.util.Comparator

class FlightSegmentComparator : Comparator<FlightSegment> {
    override fun compare(a: FlightSegment, b: FlightSegment): Int =
        ComparisonUtils.compareDates(a.departureLocalDate, b.departureLocalDate)
}
