package unnamed

import java.time.LocalDateTime

/**
 * STAND-IN for a Room-backed baggage receipt store (BaggageDatabase/BaggageReceiptDao), whose repository the app's
 * sources lack: keeps the last receipt in memory for this process and hands it back stamped with the time
 * it was stored, as a cached copy is. Bag statuses are kept by BaggageStatusRepository in BaggageStatusDatabase.
 */
class BaggageMemoryStore(private val now: () -> LocalDateTime) : BaggageReceiptRepository {
    private val receipts = HashMap<String, BaggageReceipt>()

    override suspend fun sendBaggageReceipt(baggageReceipt: BaggageReceipt) {
        receipts[baggageReceipt.pnr] = baggageReceipt.copy(timestamp = now())
    }

    override suspend fun fetchBaggageReceipt(pnr: String): BaggageReceipt? = receipts[pnr]

    override suspend fun clearBaggageReceipts() = receipts.clear()
}
