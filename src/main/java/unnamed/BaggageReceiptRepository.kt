/*
 * Declares suspendable store, fetch and clear operations for baggage receipts; fetching by pnr may
 * yield null.
 */
package unnamed

interface BaggageReceiptRepository {

    suspend fun sendBaggageReceipt(baggageReceipt: BaggageReceipt)
    suspend fun fetchBaggageReceipt(pnr: String): BaggageReceipt?
    suspend fun clearBaggageReceipts()
}
