package unnamed

import com.ba.mobile.selling.availability.domain.param.AvailabilitySearchParams
import com.ba.mobile.selling.farequotev2.data.network.response.PriceQuoteV2Response

/** The price quote of the chosen flights and cabins, from the flight itineraries service. */
interface FareQuoteV2Service {
    suspend fun fetchPriceQuote(
        searchParams: AvailabilitySearchParams,
        options: List<FlightOption>,
        cabins: List<AvailableCabin>,
        countryCode: String,
        transactionId: String?,
    ): PriceQuoteV2Response
}
