/*
 * Immutable value describing one flight leg by the airport and country codes at each end, its
 * flight key and its boarding time, with equality, hashing and text written out by hand over all
 * six fields.
 */
package unnamed

import com.ba.mobile.common.model.shared.AirportCode
import com.ba.mobile.common.model.shared.CountryCode
import java.time.ZonedDateTime

class BookingFlightSegment2(
    val departureAirportCode: AirportCode,
    val departureCountryCode: CountryCode,
    val arrivalAirportCode: AirportCode,
    val arrivalCountryCode: CountryCode,
    val flightKey: String,
    val boardingDateTime: ZonedDateTime
) {
    /**
     * Equal only when all six fields match; ZonedDateTime equality also compares zone and offset,
     * so the same instant given in two zones counts as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookingFlightSegment2) return false

        return departureAirportCode == other.departureAirportCode &&
                departureCountryCode == other.departureCountryCode &&
                arrivalAirportCode == other.arrivalAirportCode &&
                arrivalCountryCode == other.arrivalCountryCode &&
                flightKey == other.flightKey &&
                boardingDateTime == other.boardingDateTime
    }

    /**
     * Folds the same six fields with multiplier 31, so objects that are equal under equals get the
     * same hash code.
     */
    override fun hashCode(): Int {
        var result = departureAirportCode.hashCode()
        result = 31 * result + departureCountryCode.hashCode()
        result = 31 * result + arrivalAirportCode.hashCode()
        result = 31 * result + arrivalCountryCode.hashCode()
        result = 31 * result + flightKey.hashCode()
        result = 31 * result + boardingDateTime.hashCode()
        return result
    }

    /**
     * Prints each field as name=value under the label BookingFlightSegment.
     */
    override fun toString(): String {
        return "BookingFlightSegment(" +
                "departureAirportCode=$departureAirportCode, " +
                "departureCountryCode=$departureCountryCode, " +
                "arrivalAirportCode=$arrivalAirportCode, " +
                "arrivalCountryCode=$arrivalCountryCode, " +
                "flightKey=$flightKey, " +
                "boardingDateTime=$boardingDateTime)"
    }
}
