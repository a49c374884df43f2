/*
 * Decides whether a passenger counts as checked in, refreshing a shared applicability cache
 * through a callback-based task. isEligible reads the cache and calls fetchCheckinApplicability
 * when the entry is missing or stale. It then reads the cache again, ignoring the returned
 * response, and uses the DCS acceptance flag. Without a DCS entry it falls back to the passenger's
 * check-in eligibility. fetchCheckinApplicability suspends until the callback or its own catch
 * block resumes it.
 */
package unnamed

import android.content.Context
import com.ba.mobile.activity.MyActivity
import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn
import com.ba.mobile.connect.json.checkin.applicability.response.CheckApplicabilityForMobileCheckinResponse
import com.ba.mobile.connect.task.BookingAsyncTaskHelper
import kotlin.coroutines.suspendCoroutine

class OnlineCheckinApplicabilityFacadeImpl(
    private val exceptionLoggerV2: Logger,
    private val context: Context,
    private val allPaxHelperFacade: BookingCheckInService
) : CheckInEligibility {

    override suspend fun isEligible(flight: FlightBooking, passenger: PassengerForMobileCheckIn): Boolean {
        return try {
            val legacy = flight.legacyFlightSegment
            val firstName = passenger.passengerName?.firstName
            val lastName = passenger.passengerName?.lastName

            // Fetch a fresh applicability response unless the cached one is less than 30 seconds old.
            val cached = CheckinApplicabilityCache.loadApplicability(legacy, firstName, lastName)
            // An entry obtained 45000 ms ago gives 45000 >= 30000 and is refetched; one 10000 ms
            // old is reused.
            if (cached == null || (System.currentTimeMillis() - cached.getObtained()) >= 30000L) {
                fetchCheckinApplicability(legacy)
            }

            // Re-read from the cache, which the fetch above may have updated.
            val applicable = CheckinApplicabilityCache.loadApplicability(legacy, firstName, lastName)

            if (applicable == null || applicable.getPassengerDCSInformation() == null) {
                // No DCS entry: fall back to the passenger's mobile check-in eligibility.
                CheckInHelper.getEligibilityForPassenger(legacy, passenger)?.isCheckedIn ?: false
            } else {
                applicable.getPassengerDCSInformation().isPassengerAccepted()
            }
        } catch (e: Exception) {
            // Any exception, including one from the fetch, is logged and turns into false.
            exceptionLoggerV2.logException(e)
            false
        }
    }

    suspend fun fetchCheckinApplicability(flight: FlightSegment): CheckApplicabilityForMobileCheckinResponse? {
        // Each path must resume the continuation once: the callback after the task runs, or the
        // catch below when setup fails.
        return suspendCoroutine { continuation ->
            try {
                val activity = MyActivity.getActivityFromContext(context)
                // With no activity no listener can be built, so the throw goes to the catch and
                // the fetch returns null.
                val uiDecoupler = activity?.let { NoOpRefreshListener.forActivity(it) }
                    ?: throw IllegalStateException("No activity for uiDecoupler")

                val callback = CheckinApplicabilityCallback(continuation)
                BookingAsyncTaskHelper()
                    .GetCheckinApplicabilityForAllPax(uiDecoupler, flight, callback, false, true, allPaxHelperFacade)
                    .start()
            } catch (e: Exception) {
                exceptionLoggerV2.logException(e)
                continuation.resumeWith(kotlin.Result.success(null))
            }
        }
    }
}
