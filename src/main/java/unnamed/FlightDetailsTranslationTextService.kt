package unnamed

import java.time.LocalDateTime

/**
 * Texts of the flight-details module: the stop-over city, an airport by code and name, a
 * terminal, a scheduled time and a real-time status.
 */
interface FlightDetailsTranslationTextService {
    fun formatViaCity(cityCode: CityCode): String

    fun formatAirport(airportCode: String?, airportName: String?): String

    fun formatTerminal(terminal: String): String

    fun formatScheduledTime(scheduledTime: LocalDateTime): String

    fun statusText(status: RtadStatus): String
}
