package unnamed

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import java.time.Duration

/**
 * One stop of a flight option's timeline: the time, the place and what happens there (the flight
 * that leaves, or the connection's length).
 */
data class FlightTimelineStop(val time: String, val place: String, val detail: String?)

/**
 * The timeline rows of a flight option: each segment's departure and arrival, with the connection
 * time between segments shown on the arrival before it.
 */
fun FlightOption.toTimelineRows(): List<FlightTimelineStop> {
    val rows = mutableListOf<FlightTimelineStop>()
    val time = java.time.format.DateTimeFormatter.ofPattern("HH:mm")
    val events = flightConnections
    events.forEachIndexed { index, event ->
        if (event is FlightSegment2) {
            rows.add(
                FlightTimelineStop(
                    event.departure.dateTime.format(time),
                    event.departure.displayName,
                    "${event.marketingCarrier.code.code}${event.marketingCarrier.flightNumber.code} ${formatDuration(event.duration)}",
                ),
            )
            val connection = events.getOrNull(index + 1) as? FlightConnection
            rows.add(
                FlightTimelineStop(
                    event.arrival.dateTime.format(time),
                    event.arrival.displayName,
                    connection?.let { formatDuration(it.duration) },
                ),
            )
        }
    }
    return rows
}

private fun formatDuration(duration: Duration): String = "${duration.toHours()}h ${duration.toMinutesPart()}m"

/** Draws the timeline rows as text, a dot and a line down to the next stop. */
class FlightDetailTimelineAdapter(private val context: Context) : RowAdapter<FlightTimelineStop, Unit>() {

    override fun circle(model: FlightTimelineStop): View = View(context).apply {
        setBackgroundColor(Color.rgb(7, 90, 170))
        minimumWidth = 24
        minimumHeight = 24
    }

    override fun contents(model: FlightTimelineStop): View = TextView(context).apply {
        text = listOfNotNull(model.place, model.detail).joinToString("\n")
    }

    override fun label(model: FlightTimelineStop): View = TextView(context).apply { text = model.time }

    override fun labelContents(model: FlightTimelineStop): View? = null

    override fun connector(model: FlightTimelineStop): View? = TimelineConnectorView(context)

    override fun renderRow(
        row: TimelineRow<FlightTimelineStop>,
        order: MutableList<View>,
        constraints: ConstraintSet,
        anchor: () -> View,
    ) {
        row.contents.contentDescription = "${row.rowModel.time} ${(row.contents as TextView).text}"
        order.add(row.contents)
    }
}
