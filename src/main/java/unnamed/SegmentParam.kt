/*
 * Holds the cabin, fare restriction, departure time, airports, flight number and carrier of one
 * flight segment as a value object. Equality compares every field, but the code strings go through
 * the matching AirportCode, FlightNumber or CarrierCode helper instead of String equality.
 * hashCode and toString use the same helpers, so two instances that equals accepts also get the
 * same hash.
 */
package unnamed

import com.ba.mobile.common.model.shared.AirportCode
import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber
import java.time.LocalDateTime

class SegmentParam(
  val cabin: CabinClass4,
  val cabinRestriction: PaymentFlexibility,
  val departureDateTime: LocalDateTime,
  val destinationAirportCode: String,
  val marketingFlightNumber: String,
  val operatingCarrierCode: String,
  val originAirportCode: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SegmentParam) return false
    if (cabin != other.cabin) return false
    if (cabinRestriction != other.cabinRestriction) return false
    if (departureDateTime != other.departureDateTime) return false
    // Returns at the first field that differs, so the later helpers run only when all earlier
    // fields match.
    if (!AirportCode.equalCodes(destinationAirportCode, other.destinationAirportCode)) return false
    if (!FlightNumber.equalCodes(marketingFlightNumber, other.marketingFlightNumber)) return false
    if (!CarrierCode.equalCodes(operatingCarrierCode, other.operatingCarrierCode)) return false
    if (!AirportCode.equalCodes(originAirportCode, other.originAirportCode)) return false
    return true
  }

  override fun hashCode(): Int {
    // Folds each field as result = 31 * result + fieldHash in declaration order, so field hashes
    // 1, 2, 3 give 1, then 33, then 1026, with Int overflow wrapping silently.
    var result = cabin.hashCode()
    result = 31 * result + (cabinRestriction.hashCode())
    result = 31 * result + (departureDateTime.hashCode())
    // The helper hash is used instead of String.hashCode to match AirportCode.equalCodes in
    // equals.
    result = 31 * result + (AirportCode.codeHash(destinationAirportCode))
    result = 31 * result + (FlightNumber.codeHash(marketingFlightNumber))
    result = 31 * result + (CarrierCode.codeHash(operatingCarrierCode))
    result = 31 * result + (AirportCode.codeHash(originAirportCode))
    return result
  }

  override fun toString(): String {
    // Code fields are printed via each helper's codeToString, while the other fields use their own
    // toString.
    return "SegmentParam(cabin=$cabin, cabinRestriction=$cabinRestriction, departureDateTime=$departureDateTime, destinationAirportCode=${AirportCode.codeToString(
      destinationAirportCode
    )}, marketingFlightNumber=${FlightNumber.codeToString(
      marketingFlightNumber
    )}, operatingCarrierCode=${CarrierCode.codeToString(
      operatingCarrierCode
    )}, originAirportCode=${AirportCode.codeToString(originAirportCode)})"
  }
}
