package unnamed

import com.ba.mobile.common.model.baggage.BaggageFlightInfo

/**
 * A data source that provides flight based baggage feature data.
 */
interface BaggageFlightDataSource {
    /**
     * Allowance and details are fetched separately, each needing the same flight key and info.
     */
    suspend fun fetchBaggageAllowance(
        flightKey: String,
        baggageFlightInfo: BaggageFlightInfo
    ): BaggageReceipt

    suspend fun fetchBaggageDetails(
        flightKey: String,
        baggageFlightInfo: BaggageFlightInfo
    ): BaggageStatus
}
