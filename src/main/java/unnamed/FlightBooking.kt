/*
 * Holds one flight booking as an immutable data class whose equals, hashCode and toString are
 * written by hand instead of generated. The departure airport code, arrival airport code and
 * arrival city code go through AirportCode and CityCode helpers in all three methods, while every
 * other field uses its own equals, hashCode or string form. Because these overrides replace the
 * generated ones, a constructor field added later is left out of comparison, hashing and printing
 * until it is written into each method; copy and componentN are still generated.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.common.model.shared.AirportCode
import java.time.Duration
import java.time.OffsetDateTime

/*
 * Immutable flight booking. Airport and city code fields are compared, hashed and printed
 * through the AirportCode and CityCode helpers rather than as plain strings.
 */

data class FlightBooking(
        val flightId: String,
        val departureAirportCode: String?,
        val departureAirportName: String?,
        val departureTerminal: String?,
        val departureCityName: String?,
        val arrivalDate: OffsetDateTime,
        val departureDate: OffsetDateTime,
        val arrivalAirportCode: String?,
        val arrivalAirportName: String?,
        val arrivalTerminal: String?,
        val arrivalCityCode: String?,
        val arrivalCityName: String?,
        val carrier: Carrier,
        val bookingReference: String?,
        val companyId: String?,
        val bookingStatusCode: String?,
        val ticketNumber: String?,
        val isETicket: Boolean,
        val disruptionStatus: BookingImpactType?,
        val isFlightCancelled: Boolean,
        val isFlightDowngraded: Boolean,
        val isAfterCheckInOpenTime: Boolean,
        val isAfterCheckInCloseTime: Boolean,
        val isGroupBooking: Boolean,
        val isOperatedByHomeCarrier: Boolean,
        val mmbCode: String?,
        val flightDuration: Duration?,
        val cabinName: String?,
        val hasFrequentFlyerNumber: Boolean,
        val legacyFlightSegment: FlightSegment
) {
        /**
         * Compares every constructor field, joining the checks with && so the result is false at
         * the first field that differs. The set of fields must stay the same as the set hashed in
         * hashCode.
         */
        override fun equals(other: Any?): Boolean {
                // Returns at once when both references point to the same object, so no field
                // comparison runs.
                if (this === other) return true
                // Rejects null and other types, and smart-casts other so its fields can be read
                // below.
                if (other !is FlightBooking) return false

                // Each of the three code fields is equal when both sides are null, unequal when
                // exactly one is null, and only otherwise passed to the helper, so the helper
                // never receives null. For example, a null departureAirportCode against a non-null
                // one makes the whole result false without calling AirportCode.equalCodes.
                return flightId == other.flightId &&
                        (departureAirportCode == null && other.departureAirportCode == null ||
                                departureAirportCode != null && other.departureAirportCode != null &&
                                AirportCode.equalCodes(departureAirportCode, other.departureAirportCode)) &&
                        departureAirportName == other.departureAirportName &&
                        departureTerminal == other.departureTerminal &&
                        departureCityName == other.departureCityName &&
                        arrivalDate == other.arrivalDate &&
                        departureDate == other.departureDate &&
                        (arrivalAirportCode == null && other.arrivalAirportCode == null ||
                                arrivalAirportCode != null && other.arrivalAirportCode != null &&
                                AirportCode.equalCodes(arrivalAirportCode, other.arrivalAirportCode)) &&
                        arrivalAirportName == other.arrivalAirportName &&
                        arrivalTerminal == other.arrivalTerminal &&
                        (arrivalCityCode == null && other.arrivalCityCode == null ||
                                arrivalCityCode != null && other.arrivalCityCode != null &&
                                CityCode.areEqual(arrivalCityCode, other.arrivalCityCode)) &&
                        arrivalCityName == other.arrivalCityName &&
                        carrier == other.carrier && bookingReference == other.bookingReference &&
                        companyId == other.companyId && bookingStatusCode == other.bookingStatusCode &&
                        ticketNumber == other.ticketNumber && isETicket == other.isETicket &&
                        disruptionStatus == other.disruptionStatus &&
                        isFlightCancelled == other.isFlightCancelled &&
                        isFlightDowngraded == other.isFlightDowngraded &&
                        isAfterCheckInOpenTime == other.isAfterCheckInOpenTime &&
                        isAfterCheckInCloseTime == other.isAfterCheckInCloseTime &&
                        isGroupBooking == other.isGroupBooking && isOperatedByHomeCarrier == other.isOperatedByHomeCarrier &&
                        mmbCode == other.mmbCode && flightDuration == other.flightDuration &&
                        cabinName == other.cabinName &&
                        hasFrequentFlyerNumber == other.hasFrequentFlyerNumber &&
                        legacyFlightSegment == other.legacyFlightSegment
        }

        /**
         * Combines the field hashes with the usual multiply-by-31 fold. Two bookings that equals
         * treats as equal must get the same hash, so the three code fields are hashed with
         * AirportCode.codeHash and CityCode.hashOf, the helpers that match the comparisons in
         * equals.
         */
        override fun hashCode(): Int {
                // flightId is non-null, so it seeds the result directly.
                var result = flightId.hashCode()
                // A null code adds 0, so with a null departure code the result is 31 times the
                // flightId hash.
                result = 31 * result + if (departureAirportCode == null) 0 else AirportCode.codeHash(departureAirportCode)
                result = 31 * result + (departureAirportName?.hashCode() ?: 0)
                result = 31 * result + (departureTerminal?.hashCode() ?: 0)
                result = 31 * result + (departureCityName?.hashCode() ?: 0)
                // The two dates and the carrier are non-null and are hashed without a null check.
                result = 31 * result + arrivalDate.hashCode()
                result = 31 * result + departureDate.hashCode()
                result = 31 * result + if (arrivalAirportCode == null) 0 else AirportCode.codeHash(arrivalAirportCode)
                result = 31 * result + (arrivalAirportName?.hashCode() ?: 0)
                result = 31 * result + (arrivalTerminal?.hashCode() ?: 0)
                // Uses CityCode.hashOf, which pairs with CityCode.areEqual in equals.
                result = 31 * result + if (arrivalCityCode == null) 0 else CityCode.hashOf(arrivalCityCode)
                result = 31 * result + (arrivalCityName?.hashCode() ?: 0)
                result = 31 * result + carrier.hashCode()
                result = 31 * result + (bookingReference?.hashCode() ?: 0)
                result = 31 * result + (companyId?.hashCode() ?: 0)
                result = 31 * result + (bookingStatusCode?.hashCode() ?: 0)
                result = 31 * result + (ticketNumber?.hashCode() ?: 0)
                // On the JVM a Boolean hashes to 1231 for true and 1237 for false, so each flag
                // changes the result.
                result = 31 * result + isETicket.hashCode()
                result = 31 * result + (disruptionStatus?.hashCode() ?: 0)
                result = 31 * result + isFlightCancelled.hashCode()
                result = 31 * result + isFlightDowngraded.hashCode()
                result = 31 * result + isAfterCheckInOpenTime.hashCode()
                result = 31 * result + isAfterCheckInCloseTime.hashCode()
                result = 31 * result + isGroupBooking.hashCode()
                result = 31 * result + isOperatedByHomeCarrier.hashCode()
                result = 31 * result + (mmbCode?.hashCode() ?: 0)
                result = 31 * result + (flightDuration?.hashCode() ?: 0)
                result = 31 * result + (cabinName?.hashCode() ?: 0)
                result = 31 * result + hasFrequentFlyerNumber.hashCode()
                // Int multiplication wraps silently on overflow, so large or negative intermediate
                // values are expected and do not throw.
                result = 31 * result + legacyFlightSegment.hashCode()
                return result
        }

        /**
         * Builds the same text layout a generated data class toString would use. A null code
         * prints as "null", the same as the plain template, and a non-null code is printed through
         * AirportCode.codeToString or CityCode.describe.
         */
        override fun toString(): String =
                "FlightBooking(flightId=$flightId, departureAirportCode=${if (departureAirportCode == null) "null"
                        else AirportCode.codeToString(departureAirportCode)}, departureAirportName=$departureAirportName, " +
                        "departureTerminal=$departureTerminal, departureCityName=$departureCityName, arrivalDate=$arrivalDate, " +
                        "departureDate=$departureDate, arrivalAirportCode=${if (arrivalAirportCode == null) "null"
                        else AirportCode.codeToString(arrivalAirportCode)}, arrivalAirportName=$arrivalAirportName, " +
                        "arrivalTerminal=$arrivalTerminal, arrivalCityCode=${if (arrivalCityCode == null) "null"
                        else CityCode.describe(arrivalCityCode)}, arrivalCityName=$arrivalCityName, " +
                        "carrier=$carrier, bookingReference=$bookingReference, companyId=$companyId, " +
                        "bookingStatusCode=$bookingStatusCode, ticketNumber=$ticketNumber, isETicket=$isETicket, " +
                        "disruptionStatus=$disruptionStatus, isFlightCancelled=$isFlightCancelled, " +
                        "isFlightDowngraded=$isFlightDowngraded, isAfterCheckInOpenTime=$isAfterCheckInOpenTime, " +
                        "isAfterCheckInCloseTime=$isAfterCheckInCloseTime, isGroupBooking=$isGroupBooking, " +
                        "isOperatedByHomeCarrier=$isOperatedByHomeCarrier, mmbCode=$mmbCode, flightDuration=$flightDuration, " +
                        "cabinName=$cabinName, hasFrequentFlyerNumber=$hasFrequentFlyerNumber, " +
                        "legacyFlightSegment=$legacyFlightSegment)"
}
