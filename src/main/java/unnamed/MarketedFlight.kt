/*
 * Pairs a carrier code with a flight number. Equality, hashing and toString use only these two
 * fields, so instances with an equal code and number match as map keys and in sets.
 */
package unnamed

import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber

class MarketedFlight(
    val carrierCode: CarrierCode,
    val number: FlightNumber
){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarketedFlight) return false

        if (carrierCode != other.carrierCode) return false
        if (number != other.number) return false

        return true
    }

    override fun hashCode(): Int {
        var result = carrierCode.hashCode()
        // Combines the two hashes with a multiplier of 31; for example, a carrier hash of 2 and a
        // number hash of 5 give 31*2+5 = 67.
        result = 31 * result + number.hashCode()
        return result
    }

    override fun toString(): String {
        return "MarketedFlight(carrierCode=$carrierCode, number=$number)"
    }
}
