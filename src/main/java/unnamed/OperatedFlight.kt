/*
 * Value holder for an operated flight, equal to another only when carrier code, flight number and
 * carrier name all match.
 */
package unnamed

import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber

class OperatedFlight(
    val carrierCode: CarrierCode,
    val number: FlightNumber,
    val carrierName: kotlin.String
) {

    override operator fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) {
            return true
        }
        if (other !is OperatedFlight) {
            return false
        }
        if (carrierCode != other.carrierCode) {
            return false
        }
        if (number != other.number) {
            return false
        }
        if (carrierName != other.carrierName) {
            return false
        }
        return true
    }

    /**
     * Combines the fields as 31 * (31 * carrierCode + number) + carrierName, so equal objects
     * share a hash; Int arithmetic wraps on overflow.
     */
    override fun hashCode(): kotlin.Int {
        var result: kotlin.Int = carrierCode.hashCode()
        result = 31 * result + number.hashCode()
        result = 31 * result + carrierName.hashCode()
        return result
    }

    override fun toString(): kotlin.String {
        return "OperatedFlight(carrierCode=" + carrierCode + ", number=" + number + ", carrierName=" + carrierName + ")"
    }
}
