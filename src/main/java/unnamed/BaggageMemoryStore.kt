package unnamed

import java.time.LocalDateTime

/**
 * STAND-IN for the app's Room-backed baggage stores (BaggageDatabase/BaggageReceiptDao for receipts,
 * BaggageStatusDatabase/CountdownDao for statuses), whose generated Room classes are not in the build yet: keeps the
 * last receipt and statuses in memory for this process and hands them back stamped with the time they were stored,
 * as a cached copy is.
 */
class BaggageMemoryStore(private val now: () -> LocalDateTime) : BaggageReceiptRepository, BaggageStatusDataService {
    private val receipts = HashMap<String, BaggageReceipt>()
    private val statuses = HashMap<String, BaggageStatus>()

    override suspend fun sendBaggageReceipt(baggageReceipt: BaggageReceipt) {
        receipts[baggageReceipt.pnr] = baggageReceipt.copy(timestamp = now())
    }

    override suspend fun fetchBaggageReceipt(pnr: String): BaggageReceipt? = receipts[pnr]

    override suspend fun clearBaggageReceipts() = receipts.clear()

    override suspend fun clear() = statuses.clear()

    override suspend fun saveBaggageStatus(baggageStatus: BaggageStatus) {
        statuses[baggageStatus.pnr] = baggageStatus.copy(timestamp = now())
    }

    override suspend fun fetchBaggageStatus(pnr: String): BaggageStatus? = statuses[pnr]
}
