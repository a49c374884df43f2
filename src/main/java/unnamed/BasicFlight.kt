/*
 * Holds flight fields mapped to XStream element aliases and joins the ones that are set into a
 * dash-separated key.
 */
package unnamed

import com.thoughtworks.xstream.annotations.XStreamAlias
import java.time.Instant

@XStreamAlias("BasicFlight")
data class BasicFlight(
    @XStreamAlias("CarrierCode") private var carrierCode: String? = null,
    @XStreamAlias("FlightNumber") private var flightNumber: String? = null,
    @XStreamAlias("DepartureAirport") private var departureAirport: String? = null,
    @XStreamAlias("DepartureDateTime") private var departureDateTime: String? = null,
    @XStreamAlias("ArrivalAirport") private var arrivalAirport: String? = null
) {

    /**
     * Appends the departure date-time, then the carrier and number pair, then the departure
     * airport, in that order. For example, D, BA, 123 and LHR give D-BA-123-LHR, and without D the
     * key is BA-123-LHR.
     */
    fun buildKey(): String {
        val keyBuffer = StringBuffer()

        departureDateTime?.let { dateTime ->
            keyBuffer.append(dateTime)
        }

        if (carrierCode != null && flightNumber != null) {
            // A dash is added only after earlier non-blank text, so the key gets no leading dash.
            if (keyBuffer.toString().isNotBlank()) {
                keyBuffer.append("-")
            }
            // The carrier and flight number are used only as a pair, so a lone carrier or a lone
            // number is dropped.
            keyBuffer.append(carrierCode).append("-").append(flightNumber)
        }

        departureAirport?.let { departureAirport ->
            if (keyBuffer.toString().isNotBlank()) {
                keyBuffer.append("-")
            }
            keyBuffer.append(departureAirport)
        }

        // When every part is absent or empty, the current epoch milliseconds become the key, so
        // two such calls can return different keys.
        if (keyBuffer.isEmpty()) {
            keyBuffer.append(Instant.now().toEpochMilli())
        }
        return keyBuffer.toString()
    }

}
