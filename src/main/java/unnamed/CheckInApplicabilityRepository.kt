package unnamed

/**
 * Online check-in applicability of a booked flight's passengers, as the check-in service answers
 * it. CheckInApplicabilityRepositoryImpl caches, throttles and shares the requests; the other
 * members are the names that callers ask it under.
 */
interface CheckInApplicabilityRepository {

    suspend fun getOnlineCheckInApplicability(
        checkInParam: OnlineCheckInData,
        forceRefresh: Boolean = false,
    ): CheckInApplicability

    /** How many of the request's passengers are already checked in, asked of the service directly. */
    suspend fun getCheckedInPassengerCount(checkInParam: OnlineCheckInData): Int

    suspend fun loadCheckInApplicability(checkInParam: OnlineCheckInData, forceRefresh: Boolean): CheckInApplicability =
        getOnlineCheckInApplicability(checkInParam, forceRefresh)

    suspend fun checkInApplicability(checkInParam: OnlineCheckInData): CheckInApplicability =
        getOnlineCheckInApplicability(checkInParam)

    suspend fun loadCheckedInPassengerCount(checkInParam: OnlineCheckInData): Int =
        getCheckedInPassengerCount(checkInParam)
}
