/*
 * Declares parsing of date strings into LocalDate and access to the formatter, both able to throw
 * DateTimeException.
 */
package unnamed

import java.time.DateTimeException
import java.time.LocalDate
import java.time.format.DateTimeFormatter

interface DateParser {
   @Throws(DateTimeException::class)
   fun parseDate(value: String): LocalDate

   @Throws(DateTimeException::class)
   fun dateFormatter(): DateTimeFormatter
}
