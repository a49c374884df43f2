/*
 * Holds one day's forecast: its date, day and night parts, temperature, source names and two
 * links, compared by value.
 */
package unnamed

import java.time.OffsetDateTime

data class DailyForecast(
    val date: OffsetDateTime,
    val day: DayForecast,
    val epochDate: Int,
    val link: String,
    val mobileLink: String,
    val night: Night,
    val sources: List<String>,
    val temperature: Temperature
)
