/*
 * Holds the operating carrier's code and name plus an optional flight number, with equals,
 * hashCode and toString all covering the three properties and treating a missing flight number
 * consistently.
 */
package unnamed

import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber

class OperatingCarrierInfo(
    val carrierCode: CarrierCode,
    val carrierName: String,
    private val flightNumber: FlightNumber?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OperatingCarrierInfo) {
            return false
        }
        if (carrierCode != other.carrierCode) {
            return false
        }
        if (carrierName != other.carrierName) {
            return false
        }
        // Returns false when exactly one side has a flight number, so past this point both are
        // null or both are set.
        if (flightNumber == null != (other.flightNumber == null)) {
            return false
        }
        // Two null flight numbers count as equal; two set ones defer to FlightNumber's own equals.
        return if (flightNumber != null && other.flightNumber != null) {
            flightNumber == other.flightNumber
        } else true
    }

    override fun hashCode(): Int {
        var result = carrierCode.hashCode()
        result = 31 * result + carrierName.hashCode()
        // A missing flight number contributes 0, which fits equals treating two nulls as equal.
        result = 31 * result + if (flightNumber == null) 0 else flightNumber.hashCode()
        return result
    }

    override fun toString(): String {
        return "OperatingCarrierInfo(" +
        "carrierCode=$carrierCode, " +
        "carrierName=$carrierName, " +
        "flightNumber=${if (flightNumber == null) "null" else flightNumber.toString()})"
    }
}
