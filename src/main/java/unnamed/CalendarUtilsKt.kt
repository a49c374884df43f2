/*
 * Builds a CalendarDay from a Calendar's milliseconds and the short slash date format.
 */
@file:JvmName("CalendarUtilsKt")

package unnamed

import java.util.Calendar

fun Calendar.toTimeRange(): CalendarDay =
    CalendarDay(timeInMillis, DateUtils.shortSlashDateFormat())
