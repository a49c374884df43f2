/*
 * Turns each emitted list of booking records into one count of disrupted flight segments and sends
 * that count downstream.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.BookingRecord
import kotlinx.coroutines.flow.FlowCollector

class DisruptionAlertCollector(
    private val downstream: FlowCollector<Int>
):FlowCollector<List<BookingRecord>> {
    override suspend fun emit(value: List<BookingRecord>) {
        // A record with no itinerary or no segment list adds 0, so an empty list emits 0.
        var count = 0
        value.forEach { bookingRecord ->
            count += bookingRecord.itinerary?.flightSegments?.count { it.isFlightDisrupted } ?: 0
        }
        downstream.emit(count)
    }
}
