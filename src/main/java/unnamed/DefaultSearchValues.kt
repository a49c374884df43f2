/*
 * Holds default search values. Both calendars are taken once, when the object first loads, and
 * tomorrow is one day after that.
 */
package unnamed

import java.util.Calendar

object DefaultSearchValues {
    val todayCalendar: Calendar = Calendar.getInstance()
    val tomorrowCalendar: Calendar = Calendar.getInstance().also { it.add(Calendar.DAY_OF_YEAR, 1) }
    val defaultCabin: CabinClass2 = CabinClass2.ECONOMY
    val defaultFareBand: TicketType = TicketType.RESTRICTED
}
