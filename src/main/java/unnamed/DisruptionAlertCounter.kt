/*
 * Wraps the repository's booking-record stream in a new flow that emits disrupted-segment counts
 * on each call.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class DisruptionAlertCounter(
    private val bookingsManager: BookingRecordRepository
): IntegerFlowSource {

    override suspend fun integerFlow(): Flow<Int> = DisruptionAlertFlow(bookingsManager.getBookingRecordsFlow())
}
