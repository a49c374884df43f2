/*
 * Declares a suspending fetch of a booking's timeline by booking reference.
 */
package unnamed

import com.ba.mobile.timeline.data.network.response.TimelineResponse

interface TimelineService {
    suspend fun getTimeline(bookingReference: String): TimelineResponse
}
