/*
 * Implements the timeline's DurationFormatter with string resources from the given Context. It
 * inserts estimated and actual times into countdown card templates, maps haul types to terminal
 * label texts and hands durations to FlightDurationFormatter with the same Context.
 */
package unnamed

import android.content.Context
import com.ba.mobile.R
import com.ba.mobile.timeline.data.network.response.HaulType
import unnamed.DurationFormatter
import java.time.Duration

class AndroidTimelineTranslations(private val context: Context) : DurationFormatter {

    override fun formatEstimatedTime(estimatedTime: String): String {
        return context.getString(R.string.timeline_countdown_card_estimated_time, estimatedTime)
    }

    override fun formatDuration(flightDuration: Duration): String {
        return FlightDurationFormatter.format(flightDuration, context)
    }

    override fun formatHaulType(haulType: HaulType?): String {
        return context.getString(
            when (haulType) {
                HaulType.ShortHaul -> R.string.timeline_departure_terminal_label_info_short_haul
                HaulType.LongHaul -> R.string.timeline_departure_terminal_label_info_long_haul
                else -> R.string.timeline_departure_terminal_label_info_undefined

            }
        )
    }


    override fun formatActualTime(actualTime: String): String {
        return context.getString(R.string.timeline_countdown_card_actual_time, actualTime)
    }


}
