/*
 * Declares conversions of times, flight durations and haul types into display strings; haulType
 * may be null.
 */
package unnamed

import com.ba.mobile.timeline.data.network.response.HaulType
import java.time.Duration

interface DurationFormatter {
    fun formatEstimatedTime(estimatedTime: String): String
    fun formatDuration(flightDuration: Duration): String
    fun formatHaulType(haulType: HaulType?): String
    fun formatActualTime(actualTime: String): String
}
