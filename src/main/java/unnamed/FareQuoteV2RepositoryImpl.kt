/*
 * Implements PriceQuoteV2Repository by handing each price quote request to FareQuoteV2Service,
 * with the call run as a block of the injected SuspendBlockRunner.
 */
package unnamed

import com.ba.mobile.selling.availability.domain.param.AvailabilitySearchParams
import com.ba.mobile.selling.farequotev2.data.network.response.PriceQuoteV2Response

/**
 * Keeps no state beyond its two injected collaborators.
 */
class FareQuoteV2RepositoryImpl(
    private val fareQuoteV2Service: FareQuoteV2Service,
    private val oAuthWrapper: SuspendBlockRunner
) : PriceQuoteV2Repository {

    /**
     * The service call runs inside oAuthWrapper.runBlock, so the quote and any failure come back
     * through that wrapper.
     */
    override suspend fun fetchPriceQuote(
        params: AvailabilitySearchParams,
        flightOptions: List<FlightOption>,
        availableCabins: List<AvailableCabin>,
        journeyId: String,
        priceQuoteId: String?
    ): PriceQuoteV2Response = oAuthWrapper.runBlock {
        // All five arguments are forwarded unchanged and in the same order, so a null priceQuoteId
        // reaches the service as null.
        fareQuoteV2Service.fetchPriceQuote(
            params,
            flightOptions,
            availableCabins,
            journeyId,
            priceQuoteId
        )
    }
}
