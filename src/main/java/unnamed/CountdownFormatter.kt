package unnamed

import android.content.Context
import com.ba.mobile.R

/**
 * Formats the countdown UI model into a human-readable string.
 */
fun formatCountdown(
  context: Context,
  countdown: CountdownUiModel,
  countdownTitle: String
): String {
  // Quantity strings pick the plural form from each count, for example 1 versus 2 days.
  val daysLabel =
    context.resources.getQuantityString(R.plurals.days, countdown.days)
  val hoursLabel =
    context.resources.getQuantityString(R.plurals.hours, countdown.hours)
  val minutesLabel =
    context.resources.getQuantityString(R.plurals.minutes, countdown.minutes)

  // Units of zero or less become empty strings, still passed on so the description keeps its
  // argument positions.
  val daysText = formatUnit(context, countdown.days, daysLabel)
  val hoursText = formatUnit(context, countdown.hours, hoursLabel)
  val minutesText = formatUnit(context, countdown.minutes, minutesLabel)

  return context.resources.getString(
    StringResourceIds.countdown_description,
    countdownTitle,
    daysText,
    hoursText,
    minutesText,
  )
}

/**
 * Formats a countdown unit (days, hours, minutes) into a string, or an empty string when the
 * unit is not positive.
 */
fun formatUnit(context: Context, unit: Int, label: String): String {
  // Zero and negative units yield "" rather than text such as "0 minutes".
  return if (unit > 0) {
    context.resources.getString(
      StringResourceIds.countdown_unit_description,
      unit,
      label,
    )
  } else {
    ""
  }
}
