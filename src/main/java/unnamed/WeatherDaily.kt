/*
 * Holds a weather result: a list of daily forecasts plus a headline.
 */
package unnamed

data class WeatherDaily(
    val dailyForecasts: List<DailyForecast>,
    val headline: Headline
)
