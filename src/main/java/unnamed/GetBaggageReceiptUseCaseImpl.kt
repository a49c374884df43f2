/*
 * Builds one flight reference string from the booking and flight fields. It then asks the data
 * source for the allowance and the details with that reference, and returns both as a pair. In dev
 * mode a stored input can replace the flight number used in the reference.
 */
package unnamed

import com.ba.mobile.common.model.baggage.BaggageFlightInfo

class GetBaggageReceiptUseCaseImpl(
    private val baggageRepository: BaggageFlightDataSource,
    private val dataStoreManager: KeyValueStore,
    private val devModeFacade: DevModeFacade
) : BaggageInfoSource {
    override suspend fun fetchBaggageInfo(baggageFlightInfo: BaggageFlightInfo): Pair<BaggageReceipt, BaggageStatus> {
        // For example, booking ABC123, carrier BA, flight 117, LHR to JFK gives ABC123-BA117LHRJFK
        // followed by the compact date.
        val technicalFlightReference = String.format(
            "%s-%s%s%s%s%s",
            baggageFlightInfo.bookingReference,
            baggageFlightInfo.marketedFlightCarrierCode.code,
            getMarketedFlightNumber(baggageFlightInfo),
            baggageFlightInfo.departureAirportCode.code,
            baggageFlightInfo.arrivalAirportCode.code,
            DateFormatter.formatCompactDate(baggageFlightInfo.departureDateTimeAsString)
        )

        val baggageAllowance = baggageRepository.fetchBaggageAllowance(
            technicalFlightReference,
            baggageFlightInfo
        )

        // The calls run in sequence: details are fetched only after the allowance returns, and a
        // throw from the first call skips the second.
        val baggageDetails = baggageRepository.fetchBaggageDetails(
            technicalFlightReference,
            baggageFlightInfo
        )

        return Pair(baggageAllowance, baggageDetails)
    }

    private suspend fun getMarketedFlightNumber(baggageFlightInfo: BaggageFlightInfo): String? {
        with(baggageFlightInfo) {
            var flightNumber = marketedFlightNumber.code
            if (devModeFacade.isEnabled) {
                // A missing or empty stored input keeps the marketed flight number.
                dataStoreManager.getString("KEY_BAGGAGE_REQUEST_INPUT")?.let { input ->
                    if (input.isNotEmpty()) {
                        flightNumber = input
                    }
                }
            }

            return flightNumber
        }
    }
}
