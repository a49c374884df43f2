package unnamed

import java.util.Date

/**
 * Null-safe ordering of dates: a null date sorts before any date, two nulls are equal.
 */
object ComparisonUtils {

    @JvmStatic
    fun compare(first: Date?, second: Date?): Int = compareValues(first, second)

    @JvmStatic
    fun compareDates(first: Date?, second: Date?): Int = compare(first, second)
}
