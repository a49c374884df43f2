/*
 * Returns a fixed timeline parsed from a bundled JSON resource after its placeholders are
 * replaced, ignoring the booking reference passed in.
 */
package unnamed

import com.ba.mobile.timeline.data.network.response.TimelineResponse

class StubTimelineRepository : TimelineService {
    override suspend fun getTimeline(bookingReference: String): TimelineResponse {
        try {
            return JsonResources.fromJson(
                text = "/assets/stubbed/get_timeline_ABCDEF_feedback_countdown_cards.json".readResourceText().replaceAwayPlaceholders(),
                clazz = TimelineResponse::class.java
            )
        } catch (e: Exception) {
            // Any read or parse failure is logged, then rethrown with the original exception kept
            // as its cause.
            logger.error("Unable to find stubbing data for Timeline")
            throw Exception("No stubbing data available for Timeline", e)
        }
    }
}
