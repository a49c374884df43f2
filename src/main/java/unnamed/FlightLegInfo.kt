/*
 * Immutable description of one flight leg: flight number, marketing and operating carriers,
 * aircraft details, fare break flag, cabins and journey. equals, hashCode and toString are written
 * out by hand over all nine properties, which gives data-class-like value semantics.
 */
package unnamed

import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber

class FlightLegInfo(
    val marketingFlightNumber: FlightNumber,
    val marketingCarrierCode: CarrierCode,
    val operatingCarrierCode: CarrierCode,
    val operatedBy: String,
    val aircraft: String,
    val aircraftTypeCode: AircraftTypeCode,
    val fareBreakPoint: Boolean,
    val cabins: List<String>,
    val journey: String
) {
    /**
     * Compares every property in declaration order and returns false at the first mismatch.
     * Because cabins is compared as a list, the same cabins in a different order are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightLegInfo) return false

        if (marketingFlightNumber != other.marketingFlightNumber) return false
        if (marketingCarrierCode != other.marketingCarrierCode) return false
        if (operatingCarrierCode != other.operatingCarrierCode) return false
        if (operatedBy != other.operatedBy) return false
        if (aircraft != other.aircraft) return false
        if (aircraftTypeCode != other.aircraftTypeCode) return false
        if (fareBreakPoint != other.fareBreakPoint) return false
        if (cabins != other.cabins) return false
        return journey == other.journey
    }

    /**
     * Combines the same nine properties with the multiply-by-31 pattern, so equal legs hash alike.
     * Any new property must be added here and in equals together.
     */
    override fun hashCode(): Int {
        var result = marketingFlightNumber.hashCode()
        result = 31 * result + marketingCarrierCode.hashCode()
        result = 31 * result + operatingCarrierCode.hashCode()
        result = 31 * result + operatedBy.hashCode()
        result = 31 * result + aircraft.hashCode()
        result = 31 * result + aircraftTypeCode.hashCode()
        result = 31 * result + fareBreakPoint.hashCode()
        result = 31 * result + cabins.hashCode()
        result = 31 * result + journey.hashCode()
        return result
    }

    /**
     * Lists all nine properties in declaration order, which keeps the log output comparable to
     * equals.
     */
    override fun toString(): String {
        return "FlightLegInfo(marketingFlightNumber=$marketingFlightNumber" +
            ", marketingCarrierCode=$marketingCarrierCode" +
            ", operatingCarrierCode=$operatingCarrierCode" +
            ", operatedBy=$operatedBy" +
            ", aircraft=$aircraft" +
            ", aircraftTypeCode=$aircraftTypeCode" +
            ", fareBreakPoint=$fareBreakPoint" +
            ", cabins=$cabins" +
            ", journey=$journey" +
            ")"
    }
}
