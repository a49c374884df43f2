/*
 * Fetches a price quote from the API and converts its failures. An HTTP error that carries a
 * recognised flight-search error code becomes a ServiceErrorException. An I/O error while
 * connectivity is inactive becomes an InternalStateException. Every other error is rethrown
 * unchanged.
 */
package unnamed

import com.ba.mobile.common.errorhandling.Error
import com.ba.mobile.selling.availability.domain.param.AvailabilitySearchParams
import com.ba.mobile.selling.farequotev2.data.network.response.PriceQuoteV2Response
import java.io.IOException
import retrofit2.HttpException

internal class FareQuoteV2ServiceImpl(
    private val fareQuoteV2Api: FareQuoteV2Api,
    private val connectivityRepository: StatefulItem
) : FareQuoteV2Service {
    
    override suspend fun fetchPriceQuote(searchParams: AvailabilitySearchParams, options: List<FlightOption>,
cabins: List<AvailableCabin>,
        countryCode: String,
        transactionId: String?
    ): PriceQuoteV2Response {
        try {
            val priceQuoteRequest = buildPriceQuoteRequest(searchParams,
options,
cabins,
                countryCode
            )
            return fareQuoteV2Api.getPriceQuoteV2(priceQuoteRequest, transactionId)
        } catch (httpException: HttpException) {
            // The first error whose mapping yields an exception is thrown; if none does, the
            // original HttpException is rethrown.
            httpException.extractErrors()
                .firstNotNullOfOrNull { it.mapError(httpException) }
                ?.let { throw it } ?: throw httpException
        } catch (e: IOException) {
            // An I/O error with connectivity still active is passed on as it is.
            if (!connectivityRepository.isActive()) {
                throw InternalStateException()
            }
            throw e;
        }
    }
    
    /**
     * Returns null unless codeAlias is a known flight-search code and reasonAlias is non-null;
     * reasonAlias becomes the exception message.
     */
    fun Error.mapError(cause: HttpException): ServiceErrorException? =
        codeAlias?.takeIf { FlightSearchErrorCode.containsErrorCode(it) }?.let { reasonAlias }?.let {
            ServiceErrorException(
                message = it,
                error = this,
                cause = cause
            )
        }
}
