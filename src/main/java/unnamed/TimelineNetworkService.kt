package unnamed

import com.ba.mobile.timeline.data.network.response.TimelineResponse

/**
 * The timeline service's call as TimelineRepositoryImpl makes it: all cards of one booking.
 */
class TimelineNetworkService(private val api: TimelineApi) : TimelineService {
    override suspend fun getTimeline(bookingReference: String): TimelineResponse = api.fetchTimeline(bookingReference)
}
