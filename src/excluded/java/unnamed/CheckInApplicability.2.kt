/*
 * Declares suspending check-in queries: a day count, and an applicability result whose refresh can
 * be forced.
 */
package unnamed

internal interface CheckInApplicability {

    suspend fun getOnlineCheckInDays(checkInParam: OnlineCheckInData): Int
    suspend fun getOnlineCheckInApplicability(
            checkInParam: OnlineCheckInData,
            forceRefresh: Boolean = false
    ): Booking
}
