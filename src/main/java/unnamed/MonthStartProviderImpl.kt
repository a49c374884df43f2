package unnamed

import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * The first day of a month in the coming twelve: a month before the current one falls in next
 * year, so the lowest-price calendar runs from this month onwards.
 */
class MonthStartProviderImpl(
    private val currentMonth: () -> Int,
    private val currentYear: () -> Int,
) : MonthStartProvider {

    override fun getMonthStart(month: Int): ZonedDateTime {
        val year = if (month < currentMonth()) currentYear() + 1 else currentYear()
        return ZonedDateTime.of(year, month, 1, 0, 0, 0, 0, ZoneId.systemDefault())
    }
}
