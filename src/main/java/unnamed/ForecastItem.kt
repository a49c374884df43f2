package unnamed

/**
 * The weather list's name for [Forecast]: one day of the forecast as a row shows it.
 */
typealias ForecastItem = Forecast
