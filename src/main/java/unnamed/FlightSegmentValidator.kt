package unnamed

import com.ba.mobile.common.model.selling.network.FullFlightSegment

interface FlightSegmentValidator {
    /**
     * Checks the given flight segments.
     *
     * @param fullFlightSegments List of full flight segments to check
     */
    fun validateSegments(fullFlightSegments: List<FullFlightSegment>): Boolean

    /**
     * Suspending, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun awaitRefresh()
}
