/*
 * Holds an optional airport code and name, with equality, hashing and text form delegating the
 * code to AirportCode helpers instead of plain String methods.
 */
package unnamed

import com.ba.mobile.common.model.shared.AirportCode

class Airport2(
  val airportCode: String?,
  val airportName: String?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Airport2) return false
    val otherAirportCode = other.airportCode
    // A null code matches only another null code, and two non-null codes are compared by
    // AirportCode.equalCodes.
    val airportCodeEquals = when {
      airportCode == null -> otherAirportCode == null
      otherAirportCode != null -> AirportCode.equalCodes(airportCode, otherAirportCode)
      else -> false
    }
    if (!airportCodeEquals) return false
    if (airportName != other.airportName) return false
    return true
  }

  override fun hashCode(): Int {
    // A null code hashes to 0, matching the null case in equals.
    var result = airportCode?.let { AirportCode.codeHash(it) } ?: 0
    result = 31 * result + (airportName?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "Airport(airportCode=${airportCode?.let { AirportCode.codeToString(it) }}, airportName=$airportName)"
  }
}
