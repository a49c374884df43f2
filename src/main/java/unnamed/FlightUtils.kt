package unnamed

import com.ba.mobile.connect.json.sub.RtadStatus

/**
 * Flight number and status helpers for the real-time flight data.
 */
object FlightUtils {

    /**
     * Carrier code followed by the number padded to four digits, as the booked segments write
     * their designators: "BA", "15" gives "BA0015".
     */
    @JvmStatic
    fun formatFlightNumber(airlineCode: String, number: String): String =
        airlineCode + number.zeroPadToFour()

    /**
     * True for a cancelled status only: callers read it as "the first leg is cancelled".
     */
    @JvmStatic
    fun isStatusValid(status: RtadStatus?): Boolean = status == RtadStatus.CANCELLED
}
