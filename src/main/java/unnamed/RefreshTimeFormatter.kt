/*
 * Turns a refresh time into a "last updated" string from Android resources. The age is measured
 * against the injected clock and checked against ascending limits, and the first limit it falls
 * under picks the message.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import androidx.annotation.PluralsRes
import androidx.compose.runtime.internal.StabilityInferred
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

@StabilityInferred(parameters = 0)
class RefreshTimeFormatter(
    private val context: Context,
    private val currentTime: () -> LocalDateTime
) {

    fun formatLastUpdated(refreshDate: LocalDateTime): String {
        val resources = context.resources

        val refreshDuration = Duration.between(refreshDate, currentTime.invoke())

        // A refresh time in the future gives a negative duration and so reads as just now; 100
        // minutes old skips to the hours plural with a count of 1.
        return if (refreshDuration < justNowLimit) {
            resources.getString(StringRes4.last_updated_just_now)

        } else if (refreshDuration < minutesLimit) {
            resources.formatQuantity(PluralIds.last_updated_minutes, refreshDuration.toMinutes())

        } else if (refreshDuration < hoursLimit) {
            resources.formatQuantity(PluralIds.last_updated_hours, refreshDuration.toHours())

        } else if (refreshDuration <= daysLimit) {
            // This limit alone is inclusive, so exactly 7 days still shows the date and anything
            // older shows the refreshing text.
            resources.getString(StringRes4.last_updated_on, refreshDate.format(dateTimeFormat))

        } else {
            resources.getString(StringRes4.refreshing)
        }
    }

    private fun Resources.formatQuantity(@PluralsRes id: Int, quantity: Long): String {
        // The count is passed twice: once to pick the plural form, once as the format argument.
        return getQuantityString(id, quantity.toInt(), quantity.toInt())
    }

    companion object {
        private val dateTimeFormat = DateTimeFormatter.ofPattern("dd MMM HH:mm")
        private val justNowLimit = Duration.ofMinutes(5)
        private val minutesLimit = Duration.ofMinutes(90)
        private val hoursLimit = Duration.ofHours(24)
        private val daysLimit = Duration.ofDays(7)
    }
}
