package unnamed

import com.ba.mobile.flightbookings.checkin.network.response.OnlineCheckInApplicabilityResponse

/** The check-in applicability repository's service under the name that it injects. */
typealias CheckInApplicabilityService = CheckInApplicabilityNetworkService

/**
 * Asks the check-in service whether a booked flight's passengers can check in online.
 * CheckInApplicabilityNetworkServiceImpl implements it; fetchOnlineCheckInApplicability is the name
 * the repository calls it by.
 */
interface CheckInApplicabilityNetworkService {
    suspend fun getOnlineCheckInApplicability(checkInParam: OnlineCheckInData): OnlineCheckInApplicabilityResponse

    suspend fun fetchOnlineCheckInApplicability(checkInParam: OnlineCheckInData): OnlineCheckInApplicabilityResponse =
        getOnlineCheckInApplicability(checkInParam)
}
