/*
 * Each method turns one flight-details value into display text: the via, terminal and status texts
 * come from string resources read through the held Context, the airport text is joined from its
 * parts, and the scheduled time goes through DateFormatter.
 */
package unnamed

import android.content.Context
import java.time.LocalDateTime

/**
 * The flight-details module's texts from the resources.
 */
class FlightDetailsTexts(private val context: Context) : FlightDetailsTranslationTextService {

    /**
     * The via label and the code are joined with one space, so a code of JFK gives the via text
     * followed by " JFK".
     */
    override fun formatViaCity(cityCode: CityCode): String =
        context.getString(R.string.via) + " " + cityCode.code

    /** The airport's name followed by its code in brackets; either part is left out when missing. */
    override fun formatAirport(airportCode: String?, airportName: String?): String =
        listOfNotNull(airportName, airportCode?.let { "($it)" }).joinToString(" ")

    /**
     * The terminal is the resource's format argument, so the resource decides where it sits in the
     * text.
     */
    override fun formatTerminal(terminal: String): String =
        context.getString(R.string.flight_terminal, terminal)

    override fun formatScheduledTime(scheduledTime: LocalDateTime): String =
        DateFormatter.formatTime(scheduledTime)

    /**
     * The when is used as an expression with no else branch, so it must cover every status and any
     * new RtadStatus value needs a resource before this compiles.
     */
    override fun statusText(status: RtadStatus): String =
        context.getString(
            when (status) {
                RtadStatus.ON_TIME -> R.string.rtad_on_time
                RtadStatus.CANCELLED -> R.string.rtad_cancelled
                RtadStatus.REROUTED -> R.string.rtad_rerouted
                // A night stop shows the same delayed text as a delay.
                RtadStatus.NIGHT_STOPPED, RtadStatus.DELAYED -> R.string.rtad_delayed
                RtadStatus.DIVERTED -> R.string.rtad_diverted
                RtadStatus.DEPARTED -> R.string.rtad_departed
                RtadStatus.DEPARTED_EARLY -> R.string.rtad_departed_early
                RtadStatus.DEPARTED_LATE -> R.string.rtad_departed_late
                RtadStatus.ARRIVED -> R.string.rtad_arrived
                RtadStatus.ARRIVED_EARLY -> R.string.rtad_arrived_early
                RtadStatus.ARRIVED_LATE -> R.string.rtad_arrived_late
            }
        )
}
