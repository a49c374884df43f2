package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** A calendar's date and time in its own time zone, as log lines show them: "2024-05-01 13:45:10". */
fun formatCalendar(calendar: Calendar): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK).apply { timeZone = calendar.timeZone }.format(calendar.time)
