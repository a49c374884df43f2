/*
 * Fetches online check-in applicability over the network, choosing the API path from a feature
 * flag, logging the call and its result, and turning HTTP errors that carry a codeAlias into
 * ServiceErrorException.
 */
package unnamed

import com.ba.mobile.flightbookings.checkin.network.response.OnlineCheckInApplicabilityResponse
import retrofit2.HttpException

class CheckInApplicabilityNetworkServiceImpl(
    private val onlineCheckInApplicabilityApi: CheckInApplicabilityApi,
    private val featureFlags: BookingPreferences
) : CheckInApplicabilityNetworkService {

    override suspend fun getOnlineCheckInApplicability(checkInParam: OnlineCheckInData): OnlineCheckInApplicabilityResponse {
        // The flag only picks between the two path constants; the same request is sent either way.
        val endpoint =
            if (featureFlags.isNewCheckInEndpointEnabled()) FLT_API_PATH else BAD_API_PATH
        AppLogger.logger.log("CheckInApplicabilityNetworkService: Calling API at path '$endpoint' for ${checkInParam.booking.referenceId}")
        try {
            val request = checkInParam.toOnlineCheckInRequest()
            val response = onlineCheckInApplicabilityApi.fetchCheckInApplicability(endpoint, request)
            AppLogger.logger.log("CheckInApplicabilityNetworkService: API result: checkInApplicable=${response.checkInApplicable}")
            return response
        } catch (httpException: HttpException) {
            // The first error with a codeAlias is rethrown as ServiceErrorException; a missing
            // reasonAlias becomes an empty message.
            httpException.extractErrors().forEach {
                if (it.codeAlias != null) {
                    throw ServiceErrorException(it.reasonAlias ?: "", it, httpException)
                }
            }

            // Reached when no extracted error has a codeAlias, including when there are none, so
            // the original HttpException propagates unchanged; other exception types are not
            // caught here.
            throw httpException
        }
    }

    companion object {
        private const val FLT_API_PATH = "baflt-checkin"
        private const val BAD_API_PATH = "baflt-bafad"
    }
}
