/*
 * Declares a source for a date and a count of days.
 */
package unnamed

import java.time.ZonedDateTime

interface DateProvider {

    fun getDate(): ZonedDateTime

    fun getDayCount(): Int
}
