/*
 * Caches check-in applicability results per check-in request and merges concurrent fetches, so one
 * network call serves every caller waiting on the same booking reference. A caller first looks for
 * a cached result: the exact request, or else any entry with the same booking reference. It
 * returns that result only while the throttler reports the reference throttled. Otherwise, under
 * the mutex, it joins a request already in progress or registers a new one and runs the managed
 * call, which reads and writes the same cache map and fetches through the OAuth runner. The
 * passenger count query goes straight to the network service and skips the cache.
 */
package unnamed

import java.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CheckInApplicabilityRepositoryImpl(
    private val checkInApplicabilityNetworkService: CheckInApplicabilityService,
    private val oAuthWrapper: SuspendBlockRunner

) : CheckInApplicabilityRepository {

    /**
     * Written by managedCall's saveDatabase and also read directly by
     * getOnlineCheckInApplicability for the throttled shortcut.
     */
    private val cachedResults = mutableMapOf<OnlineCheckInData, CachedValue<CheckInApplicability>>()
    private val mutex = Mutex()
    /**
     * Holds one deferred per request being fetched; the owning call removes its entry in the
     * finally block, whether it succeeds or fails.
     */
    private val ongoingRequests = mutableMapOf<OnlineCheckInData, CompletableDeferred<CheckInApplicability>>()

    private val throttler = RequestThrottler.create()

    private val managedCall = createManagedCall<OnlineCheckInData, CheckInApplicability>(
        getDatabase = { key -> cachedResults[key] },
        saveDatabase = { key, value -> cachedResults[key] = value },
        getNetwork = { checkInParam ->
            AppLogger.log("CheckInApplicabilityRepository: Fetching from network for ${checkInParam.booking.referenceId}")
            oAuthWrapper.runBlock {
                val response = checkInApplicabilityNetworkService.fetchOnlineCheckInApplicability(
                    checkInParam
                )

                AppLogger.log("CheckInApplicabilityRepository: Network response received for ${checkInParam.booking.referenceId}")

                val applicableForPassengers = checkInParam.passengers

                // Only the first passenger is passed to the mapping, and an empty passenger list
                // passes null.
                response.toCheckInStatus(applicableForPassengers.firstOrNull())
            }
        },
        throttleTime = throttleTime
    )

    override suspend fun getOnlineCheckInApplicability(
        checkInParam: OnlineCheckInData,
        forceRefresh: Boolean
    ): CheckInApplicability {
        val bookingReference = checkInParam.booking.referenceId
        AppLogger.log("CheckInApplicabilityRepository: getOnlineCheckInApplicability called for $bookingReference, forceRefresh=$forceRefresh")

        // The fallback matches on booking reference alone, so a request that differs only in other
        // fields can still be answered from the cache.
        val cached = cachedResults[checkInParam]?.response ?:
                     cachedResults.entries.find { it.key.booking.referenceId == bookingReference }?.value?.response

        // A cached result alone is not enough; unless the throttler reports the reference
        // throttled, the call goes on to the managed call.
        if (cached != null && throttler.isThrottled(bookingReference, false)) {
            AppLogger.log("CheckInApplicabilityRepository: Returning cached result due to throttling for $bookingReference")
            return cached
        }

        // Set when this call starts the request instead of joining one already running
        var isNewRequest = false
        val deferred = mutex.withLock {
            ongoingRequests[checkInParam]?.also {
                AppLogger.log("CheckInApplicabilityRepository: Waiting for EXACT ongoing request for $bookingReference")
            } ?: run {
                // Also check if there's an ongoing request for the same booking reference
                val ongoingBookingRequest = ongoingRequests.entries.find { it.key.booking.referenceId == bookingReference }
                // Joining by booking reference means this caller may receive a result fetched for
                // different request data.
                if (ongoingBookingRequest != null) {
                    AppLogger.log("CheckInApplicabilityRepository: Waiting for ongoing request for same booking reference $bookingReference")
                    return@run ongoingBookingRequest.value
                }

                throttler.isThrottled(bookingReference, false)
                isNewRequest = true
                val newDeferred = CompletableDeferred<CheckInApplicability>()
                ongoingRequests[checkInParam] = newDeferred
                newDeferred
            }
        }

        // Callers that joined await the owner's deferred, and they rethrow the owner's exception
        // if it failed.
        if (!isNewRequest) {
            return deferred.await()
        }

        try {
            AppLogger.log("CheckInApplicabilityRepository: Executing managed call for $bookingReference")
            val result = managedCall(checkInParam, forceRefresh)
            AppLogger.log("CheckInApplicabilityRepository: Managed call success for $bookingReference")
            deferred.complete(result)
            return result
        } catch (e: Exception) {
            AppLogger.error(e, "CheckInApplicabilityRepository: Error during request for $bookingReference")
            // The deferred is completed exceptionally before the rethrow so that waiting callers
            // do not stay suspended.
            deferred.completeExceptionally(e)
            throw e
        } finally {
            // Until this removal, later callers still join this deferred and get its
            // already-completed result at once.
            mutex.withLock {
                ongoingRequests.remove(checkInParam)
            }
        }
    }

    override suspend fun getCheckedInPassengerCount(checkInParam: OnlineCheckInData): Int =
        oAuthWrapper.runBlock {
            val response = checkInApplicabilityNetworkService.fetchOnlineCheckInApplicability(checkInParam)

            // A null detail list gives 0; for example, three passengers with two accepted gives 2.
            response.passengerApplicabilityDetailResponses?.count {
                it.passengerDCSInformationResponse.passengerAccepted
            } ?: 0
        }

    private companion object {
        /**
         * Passed to createManagedCall as its throttle interval.
         */
        val throttleTime = Duration.ofSeconds(10)
    }
}
