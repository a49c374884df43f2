/*
 * Builds display strings for a flight details screen by filling Android string resources from the
 * given Context with flight data.
 */
package unnamed

import android.content.Context
import java.time.LocalDateTime

class FlightDetailsTextProvider(
    private val context: Context
) : FlightDetailsTexts {

    override fun getManageFlightText(rtadStatus: RtadStatus2): String {
        // The resource id comes from the status itself, so each RtadStatus2 value selects its own
        // text.
        return context.getString(rtadStatus.manageMyFlightScreen)
    }

    override fun getAirportInfo(airportCode: String?, airportName: String?): String {
        // A null code or name is inserted as an empty string rather than failing.
        return context.getString(
            zb5.flight_details_airport_info,
            airportCode.orEmpty(),
            airportName.orEmpty()
        )
    }

    override fun getScheduledTimeText(scheduledDate: LocalDateTime): String {
        // The date is turned into text by DateFormatter first, so the resource only receives the
        // finished string.
        val formattedDate = DateFormatter.formatDayMonthTime(scheduledDate)
        return context.getString(zb5.flight_details_scheduled_time, formattedDate)
    }

    override fun getTerminalText(terminal: String): String {
        return context.getString(zb5.flight_details_terminal, terminal)
    }

    override fun getViaCityText(cityCode: String): String {
        return context.getString(zb5.via_with_param, cityCode)
    }
}
