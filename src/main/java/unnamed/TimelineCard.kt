/*
 * Describes a timeline card, which Gson deserializes through TimelineCardAdapter and which yields
 * its type, its countdown status and an optional view state.
 */
package unnamed

import unnamed.TimeProvider
import com.ba.mobile.timeline.data.network.TimelineCardAdapter
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(TimelineCardAdapter::class)
interface TimelineCard {
    fun getCardType():Int
    fun isCountdownActive():Boolean
    fun createViewState(
        flightSegmentItemKey: String,
        timelineTranslationService: DurationFormatter
    ): TimeProvider?
}
