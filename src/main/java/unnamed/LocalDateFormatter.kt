/*
 * Implements DateParser by handing both date parsing and formatter choice to DateUtils2, and holds
 * no state of its own.
 */
package unnamed

import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocalDateFormatter() : DateParser {
    override fun parseDate(value: String): LocalDate = DateUtils2.parseDayMonthYear(value)

    override fun dateFormatter(): DateTimeFormatter = DateUtils2.isoLocalDateTimeFormatter()
}
