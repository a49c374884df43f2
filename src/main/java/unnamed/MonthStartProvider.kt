/*
 * Supplies the zoned date-time at which a given month starts.
 */
package unnamed

import java.time.ZonedDateTime

interface MonthStartProvider {
    fun getMonthStart(month: Int): ZonedDateTime
}
