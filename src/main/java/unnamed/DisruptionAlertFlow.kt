/*
 * Each collection subscribes to the booking-record upstream and emits one disrupted-segment count
 * per upstream list, in upstream order.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.BookingRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DisruptionAlertFlow(
    private val upstream: Flow<List<BookingRecord>>
): Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) =
        upstream.collect(
            DisruptionAlertCollector(collector)
        )
}
