/*
 * Suspending lookup returning a receipt and status for one flight's baggage.
 */
package unnamed

import com.ba.mobile.common.model.baggage.BaggageFlightInfo

interface BaggageInfoSource {
    suspend fun fetchBaggageInfo(baggageFlightInfo: BaggageFlightInfo): Pair<BaggageReceipt, BaggageStatus>
}
