package unnamed

import android.content.Context
import java.time.Duration

/**
 * Shows a flight's duration as its whole hours and remaining minutes, for example 7 and 35 for
 * 7h 35m, through the fs_duration text.
 */
object FlightDurationFormatter {

    fun format(duration: Duration, context: Context): String =
        context.getString(
            R.string.fs_duration,
            duration.toHours().toString(),
            (duration.toMinutes() % 60).toString()
        )
}

/** The flight details rows format the flying time through this name. */
fun formatFlightDuration(duration: Duration, context: Context): String =
    FlightDurationFormatter.format(duration, context)
