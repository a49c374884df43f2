/*
 * Holds one day's forecast for display, with preformatted temperatures, expansion state and a
 * click callback.
 */
package unnamed

import androidx.annotation.DrawableRes
import java.time.LocalDate

/**
 * Equality includes onClick, so copies holding different callback instances never compare equal.
 */
data class Forecast(
    val date: LocalDate,
    @DrawableRes val icon: Int,
    val iconDescription: String,
    val isArrivalDate: Boolean,
    val formattedMinimumTemperature: String,
    val formattedMaximumTemperature: String,
    val description: String,
    val isExpanded: Boolean,
    val onClick: () -> Unit
)
