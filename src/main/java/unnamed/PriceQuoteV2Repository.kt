/*
 * Declares a suspending contract that fetches a price quote for the chosen flight options and
 * cabins; transactionId may be null.
 */
package unnamed

import com.ba.mobile.selling.availability.domain.param.AvailabilitySearchParams
import com.ba.mobile.selling.farequotev2.data.network.response.PriceQuoteV2Response

interface PriceQuoteV2Repository {

    suspend fun fetchPriceQuote(
        searchParams: AvailabilitySearchParams,
        options: List<FlightOption>,
        cabins: List<AvailableCabin>,
        countryCode: String,
        transactionId: String?,
    ): PriceQuoteV2Response
}
