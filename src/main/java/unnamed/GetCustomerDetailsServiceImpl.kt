/*
 * Loads the signed-in customer's passenger list for a given departure date. The API call is nested
 * inside the OAuth runner, then the connectivity wrapper, then cacheableResponse, which is given
 * the injected clock. The response, if any, is turned into passengers using the account's
 * membership number. HTTP failures are turned into a typed error where one of their extracted
 * errors maps to one.
 */
package unnamed

import com.ba.mobile.selling.passengerdetails.data.network.response.CustomerDetailsResponse
import com.ba.mobile.selling.passengerdetails.domain.PassengerData
import java.time.Instant
import java.time.LocalDate
import retrofit2.HttpException

/**
 * Implementation of [CustomerDetailsService] that fetches passenger data from the Customer Details API.
 */
internal class GetCustomerDetailsServiceImpl(
    private val flightSellingAvailabilityManagerFacade: FlightSellingAvailabilityManagerFacade,
    private val connectivityRequestWrapper: ConnectivityRequestWrapper,
    private val accountManagerFacade: AccountManagerFacade,
    private val getCustomerDetailsApi: GetCustomerDetailsApi,
    private val oAuthWrapper: SuspendBlockRunner,
    private val now: () -> Instant,
) : CustomerDetailsService {

    override suspend fun fetchPassengers(departureDate: LocalDate): List<PassengerData> {
        return try {
            // The bearer token is read inside the innermost block, so it is fetched each time that
            // block runs rather than once up front.
            val list = cacheableResponse(instantNow = { now() }) {
                connectivityRequestWrapper.runSuspend {
                    oAuthWrapper.runBlock {
                        getCustomerDetailsApi(
                            authHeader = flightSellingAvailabilityManagerFacade.getBearerToken(),
                        )
                    }
                }
            }
            val response: CustomerDetailsResponse? = list.response
            // A missing response, or a null passenger list, becomes an empty list rather than an
            // error.
            response?.buildPassengerList(
                membershipNumberOrUsername = accountManagerFacade.getMembershipNumber(),
                departureDate = departureDate,
            ).orEmpty()
        } catch (exception: HttpException) {
            // The first error that maps to a typed error is thrown instead of the original exception.
            exception.extractErrors().map { error ->
                TypedError.mapToTypedError(error, exception)?.let { throw it }
            }
            // This is reached when no extracted error maps to a typed error, including when none
            // are extracted. Exceptions other than HttpException are not caught and propagate
            // unchanged.
            throw exception
        }
    }
}
