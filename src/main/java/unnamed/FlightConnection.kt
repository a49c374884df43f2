/*
 * Value holder for a connection between flights: its duration plus same-airport and overnight-stop
 * flags. Equality and hashing use exactly these three fields. A long-connection flag is derived
 * once at construction.
 */
package unnamed

import java.time.Duration

class FlightConnection(
    override val duration: Duration,
    val isSameAirport: Boolean,
    val isOverNightStop: Boolean
) : AbstractHolder() {

    /**
     * The threshold is four hours one minute: 4h00m gives false, while 4h01m or more gives true.
     */
    val isLongConnection: Boolean = duration >= Duration.ofHours(4) + Duration.ofMinutes(1)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightConnection) return false

        if (duration != other.duration) return false
        if (isSameAirport != other.isSameAirport) return false
        return isOverNightStop == other.isOverNightStop
    }

    /**
     * Hashes the same three fields that equals compares, so equal connections produce equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = duration.hashCode()
        result = 31 * result + isSameAirport.hashCode()
        result = 31 * result + isOverNightStop.hashCode()
        return result
    }

    override fun toString(): String {
        return "FlightConnection(duration=$duration, isSameAirport=$isSameAirport, isOverNightStop=$isOverNightStop)"
    }

}
