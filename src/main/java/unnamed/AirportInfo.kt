/*
 * Holds an airport's code and name together with its city's code and name. Equality, hashing and
 * printing go through the AirportCode and CityCode helpers for the two codes and through plain
 * string operations for the names.
 */
package unnamed

import com.ba.mobile.common.model.shared.AirportCode

class AirportInfo(
    val airportCode: String,
    val airportName: String,
    val cityCode: String,
    val cityName: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AirportInfo) return false

        if (!AirportCode.equalCodes(airportCode, other.airportCode)) return false
        if (airportName != other.airportName) return false
        if (!CityCode.areEqual(cityCode, other.cityCode)) return false
        if (cityName != other.cityName) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are combined in the same order that equals checks them, and equal codes must hash
        // alike under the helpers for the equals and hashCode contract to hold.
        var result = AirportCode.codeHash(airportCode)
        result = 31 * result + airportName.hashCode()
        result = 31 * result + CityCode.hashOf(cityCode)
        result = 31 * result + cityName.hashCode()
        return result
    }

    override fun toString(): String {
        return "Airport(airportCode=${AirportCode.codeToString(airportCode)}, airportName=$airportName, " +
            "cityCode=${CityCode.describe(cityCode)}, cityName=$cityName)"
    }
}
