package unnamed

import java.time.Duration
import java.time.OffsetDateTime

/**
 * Represents a flight leg with all different travel statuses
 *
 * @param aircraftForFlightLeg Aircraft type used for the Flight Leg
 * @param exactMatch Marks exact match for a flight
 * @param legStatus Flight status for a leg
 * @param legDuration Duration of a Flight Leg
 * @param legTimings Timings associated with a Flight Leg
 * @param currentOrigin Current scheduled departure airport for a Flight Leg
 * @param currentDestination Current scheduled arrival airport for a Flight Leg
 * @param marketingFlight Marketing Flight Number information for a Flight Leg
 * @param ownershipDisclosure Ownership disclosure for a Flight Leg
 */
class FlightLeg2(
    val aircraftForFlightLeg: AircraftTypeCode?,
    val exactMatch: Boolean?,
    val legStatus: LegStatus?,
    val legDuration: Duration?,
    val legTimings: LegTimings,
    val callToAction: CustomerNotification2?,
    val disruptionReason: CustomerNotification2?,
    val updateDateTime: OffsetDateTime?,
    val currentOrigin: FlightAirport,
    val currentDestination: FlightAirport,
    val marketingFlight: List<FlightNumberQuery2>,
    val ownershipDisclosure: String?
) {


    /**
     * Represents a cancelled flight
     */
    val isCancelled = legStatus?.arrival == RtadStatus2.CANCELLED

    /**
     * Compares every constructor property; isCancelled comes from legStatus, so it needs no
     * separate check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightLeg2) return false

        if (aircraftForFlightLeg != other.aircraftForFlightLeg) return false
        if (exactMatch != other.exactMatch) return false
        if (legStatus != other.legStatus) return false
        if (legDuration != other.legDuration) return false
        if (legTimings != other.legTimings) return false
        if (callToAction != other.callToAction) return false
        if (disruptionReason != other.disruptionReason) return false
        if (updateDateTime != other.updateDateTime) return false
        if (currentOrigin != other.currentOrigin) return false
        if (currentDestination != other.currentDestination) return false
        // List equality is element by element and depends on order.
        if (marketingFlight != other.marketingFlight) return false
        return ownershipDisclosure == other.ownershipDisclosure
    }

    /**
     * Must hash only fields that equals compares; hashing a field equals ignores would give equal
     * legs different hashes.
     */
    override fun hashCode(): Int {
        // Uses a 31-multiplier fold with nulls hashing as 0: for fields a and b, the result is 31
        // * hash(a) + hash(b).
        var result = aircraftForFlightLeg?.hashCode() ?: 0
        result = 31 * result + (exactMatch?.hashCode() ?: 0)
        result = 31 * result + (legStatus?.hashCode() ?: 0)
        result = 31 * result + (legDuration?.hashCode() ?: 0)
        result = 31 * result + legTimings.hashCode()
        result = 31 * result + (callToAction?.hashCode() ?: 0)
        result = 31 * result + (disruptionReason?.hashCode() ?: 0)
        result = 31 * result + (updateDateTime?.hashCode() ?: 0)
        result = 31 * result + currentOrigin.hashCode()
        result = 31 * result + currentDestination.hashCode()
        result = 31 * result + marketingFlight.hashCode()
        result = 31 * result + (ownershipDisclosure?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints the name as FlightLeg rather than FlightLeg2 and leaves out isCancelled.
        return "FlightLeg(aircraftForFlightLeg=$aircraftForFlightLeg, exactMatch=$exactMatch, legStatus=$legStatus, legDuration=$legDuration, legTimings=$legTimings, " +
            "callToAction=$callToAction, disruptionReason=$disruptionReason, updateDateTime=$updateDateTime, currentOrigin=$currentOrigin, " +
            "currentDestination=$currentDestination, marketingFlight=$marketingFlight, ownershipDisclosure=$ownershipDisclosure)"
    }
}
