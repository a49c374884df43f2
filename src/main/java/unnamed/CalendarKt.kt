/*
 * Converts a Calendar to a LocalDateTime using the calendar's own time zone, so the wall-clock
 * fields match.
 */
package unnamed

import java.time.LocalDateTime
import java.util.Calendar

fun Calendar.toLocalDateTime(): LocalDateTime {
    return LocalDateTime.ofInstant(toInstant(), this.getTimeZone().toZoneId())
}
