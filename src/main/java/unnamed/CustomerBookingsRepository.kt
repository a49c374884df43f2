/*
 * Fetches a customer's bookings for a timeframe by calling the bookings API with newMmb set to
 * false and a request body built from the timeframe. The request runs inside the OAuth runner's
 * block, which in turn runs inside the connectivity runner, so both wrappers apply to every call.
 */
package unnamed

import com.ba.mobile.flightbookings.upcomingflights.data.network.response.RetrieveCustomerBookingsResponse
import retrofit2.HttpException

class CustomerBookingsRepository(
    private val retrieveBookingsApi: RetrieveBookingsApi,
    private val connectivityWrapper: SuspendBlockRunner2,
    private val oAuthWrapper: SuspendBlockRunner,
    private val logger: Logger,
) : RetrieveBookingsService {

    override suspend fun getBooking(timeframe: BookingTimeframe): RetrieveCustomerBookingsResponse? {
        return connectivityWrapper.runSuspend {
            oAuthWrapper.runBlock {
                try {
                    // Only HttpException is caught here, and it becomes a null result; any other
                    // exception propagates out through both wrappers.
                    retrieveBookingsApi.retrieveBookings(
                        newMmb = false,
                        requestBody = timeframe.toBookingTypeRequest()
                    )
                } catch (exception: HttpException) {
                    // HTTP failures are logged and reported as no bookings
                    logger.logException(exception)
                    null
                }
            }
        }
    }
}
