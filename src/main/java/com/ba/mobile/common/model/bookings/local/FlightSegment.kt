/*
 * Holds one flight leg of a booking as Gson reads it from JSON, and derives carrier codes, flight
 * designators, ticket values, codeshare flags and a text identifier from it. Most derived values
 * are getters that read through the nested flight, airport, ticket and cabin objects on each
 * access, so they are never cached. equals and hashCode compare every constructor property in the
 * same order, while toString shows only segmentId and the booking reference. GROUP_CARRIER_CODES
 * is the shared list behind both group-carrier checks.
 */
package com.ba.mobile.common.model.bookings.local

import com.ba.mobile.common.network.jsonadapter.DateJsonAdapter
import com.ba.mobile.common.network.jsonadapter.DurationAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.Duration
import java.time.Instant
import java.util.Date
import unnamed.BookingImpactType
import unnamed.appendJoined
import unnamed.formatDateString
import unnamed.stringListOf
import unnamed.zeroPadToFour

/**
 * Each SerializedName lets Gson read either the full key or its one-letter alternate, and Gson
 * writes the full key. The Date fields go through DateJsonAdapter and duration goes through
 * DurationAdapter. bookingReference is the only property that can be reassigned after
 * construction.
 */
class FlightSegment(
    @SerializedName(value = "marketedFlight", alternate = ["b"])
    private val marketedFlight: FlightKey9? = null,
    @SerializedName(value = "operatedFlight", alternate = ["c"])
    val operatedFlight: FlightKey9? = null,
    @SerializedName(value = "departureAirport", alternate = ["d"])
    val departureAirport: FullAirport? = null,
    @SerializedName(value = "departureTerminal", alternate = ["e"])
    val departureTerminal: String? = null,
    @SerializedName(value = "arrivalAirport", alternate = ["f"])
    val arrivalAirport: FullAirport? = null,
    @SerializedName(value = "departureDateTimeAsString", alternate = ["g"])
    val departureDateTimeAsString: String? = null,
    @SerializedName(value = "arrivalDateTimeAsString", alternate = ["h"])
    val arrivalDateTimeAsString: String? = null,
    @JsonAdapter(DateJsonAdapter::class)
    @SerializedName(value = "departureDateTimeLocalAsDate", alternate = ["i"])
    val departureDateTimeLocalAsDate: Date? = null,
    @JsonAdapter(DateJsonAdapter::class)
    @SerializedName(value = "arrivalDateTimeLocalAsDate", alternate = ["j"])
    val arrivalDateTimeLocalAsDate: Date? = null,
    @JsonAdapter(DateJsonAdapter::class)
    @SerializedName(value = "departureDateTimeWithoutTimezoneAsDate", alternate = ["k"])
    val departureDateTimeWithoutTimezoneAsDate: Date? = null,
    @JsonAdapter(DateJsonAdapter::class)
    @SerializedName(value = "arrivalDateTimeWithoutTimezoneAsDate", alternate = ["l"])
    val arrivalDateTimeWithoutTimezoneAsDate: Date? = null,
    @SerializedName(value = "ticketDetails", alternate = ["m"])
    val ticketDetails: TicketDetails? = null,
    @SerializedName(value = "flown", alternate = ["n"])
    private val flown: Boolean? = false,
    @SerializedName(value = "statusCode", alternate = ["o"])
    val statusCode: String? = null,
    @SerializedName(value = "operatingCarrierName", alternate = ["p"])
    val operatingCarrierName: String? = null,
    @SerializedName(value = "marketingCarrierName", alternate = ["q"])
    val marketingCarrierName: String? = null,
    @SerializedName(value = "cabin", alternate = ["r"])
    val cabin: Cabin? = null,
    @SerializedName(value = "sellingClass", alternate = ["s"])
    private val sellingClass: String? = null,
    @SerializedName(value = "involuntaryCancellationStatus", alternate = ["t"])
    private val involuntaryCancellationStatus: Boolean? = false,
    @SerializedName(value = "bookingReference", alternate = ["u"])
    var bookingReference: String? = null,
    @SerializedName(value = "arrivalTerminal", alternate = ["v"])
    val arrivalTerminal: String? = null,
    @SerializedName(value = "onlineCheckApplicabilityUpdatedTime", alternate = ["w"])
    private val onlineCheckApplicabilityUpdatedTime: Long? = 0L,
    @JsonAdapter(DurationAdapter::class)
    @SerializedName(value = "duration", alternate = ["x"])
    val duration: Duration? = null,
    @SerializedName(value = "isBookingDisrupted", alternate = ["y"])
    val isFlightDisrupted: Boolean = false,
    @SerializedName(value = "disruptionStatus", alternate = ["z"])
    val disruptionStatus: BookingImpactType? = null
) {

    // These flight getters give null when the nested flight object is null, and they are read
    // again on every access.
    val marketedCarrierCode get() = marketedFlight?.carrierCode

    val marketedSuffix get() = marketedFlight?.flightNumber

    val operatedCarrierCode get() = operatedFlight?.carrierCode

    val operatedFlightNumber get() = operatedFlight?.carrierName

    val operatedSuffix get() = operatedFlight?.flightNumber

    // Blank or empty ticket numbers become null, so callers need only a null check to know whether
    // a usable number exists.
    val ticketNumber: String? get() = ticketDetails?.ticketNumber?.takeIf { !it.isNullOrBlank() }

    // Same rule as ticketNumber, applied to the formatted value that TicketDetails builds.
    val ticketCouponNumber: String? get() = ticketDetails?.getFormattedTicketNumber()?.takeIf { !it.isBlank() }

    // A segment with no ticket details counts as not issued.
    fun isTicketIssued(): Boolean = ticketDetails?.isETicket ?: false

    // An involuntarily cancelled flight sends the customer to contact the airline.
    fun isContact(): Boolean = involuntaryCancellationStatus ?: false

    // Example: operated carrier "AA" with marketed carrier "BA" gives true, and operated "AA" with
    // marketed "AA" gives false. An operated carrier "EZ" gives true whatever the marketed carrier
    // is.
    fun isBaCodeshare(): Boolean {
        // Returns false when neither flight is known. Otherwise it returns true if the operating
        // carrier is a group carrier or the marketing carrier is exactly "BA".
        return if (operatedFlight != null || marketedFlight != null) {
            (GROUP_CARRIER_CODES.contains(operatedFlight?.carrierCode ?: "") ||
                    marketedFlight?.carrierCode == "BA")
        } else {
            false
        }
    }

    // A null operated carrier code is looked up as "", which is not in the list, so the result is
    // false.
    val isOperatedByGroupCarrier: Boolean
        get() = GROUP_CARRIER_CODES.contains(operatedFlight?.carrierCode ?: "")

    fun codeShareFlight() = isCodeshare()

    // Gives true only when both carrier codes are present and either the codes or the flight
    // numbers differ. Example: marketed BA with 12 and operated AA with 12 gives true, and BA with
    // 12 on both sides gives false. A missing operated code gives false even if the marketed side
    // is set.
    private fun isCodeshare(): Boolean {
        if (marketedCarrierCode != null && operatedCarrierCode != null) {
            return (marketedCarrierCode != operatedCarrierCode
                    || marketedSuffix != operatedSuffix)
        }

        return false
    }

    // JvmName gives Java callers hasArrivalDateTime() in place of getHasArrivalDateTime(). The
    // check does not trim, so a whitespace-only string counts as present.
    val hasArrivalDateTime: Boolean
        @JvmName("hasArrivalDateTime") get() = !arrivalDateTimeAsString.isNullOrEmpty()

    val hasDepartureDateTime: Boolean
        @JvmName("hasDepartureDateTime") get() = !departureDateTimeAsString.isNullOrEmpty()

    // segmentId can fall back to the current time, so this text may differ between calls for a
    // segment with no identifying data.
    override fun toString(): String {
        return "FlightSegment: $segmentId booking ref $bookingReference"
    }

    // Uses the same properties as equals with factor 31, and each null counts as 0, so equal
    // segments hash equally. bookingReference is a var and takes part here, so reassigning it
    // changes the hash of a segment already held in a hash-based collection.
    override fun hashCode(): Int {
        var result = marketedFlight?.hashCode() ?: 0
        result = 31 * result + (operatedFlight?.hashCode() ?: 0)
        result = 31 * result + (departureAirport?.hashCode() ?: 0)
        result = 31 * result + (departureTerminal?.hashCode() ?: 0)
        result = 31 * result + (arrivalAirport?.hashCode() ?: 0)
        result = 31 * result + (departureDateTimeAsString?.hashCode() ?: 0)
        result = 31 * result + (arrivalDateTimeAsString?.hashCode() ?: 0)
        result = 31 * result + (departureDateTimeLocalAsDate?.hashCode() ?: 0)
        result = 31 * result + (arrivalDateTimeLocalAsDate?.hashCode() ?: 0)
        result = 31 * result + (departureDateTimeWithoutTimezoneAsDate?.hashCode() ?: 0)
        result = 31 * result + (arrivalDateTimeWithoutTimezoneAsDate?.hashCode() ?: 0)
        result = 31 * result + (ticketDetails?.hashCode() ?: 0)
        result = 31 * result + (flown?.hashCode() ?: 0)
        result = 31 * result + (statusCode?.hashCode() ?: 0)
        result = 31 * result + (operatingCarrierName?.hashCode() ?: 0)
        result = 31 * result + (marketingCarrierName?.hashCode() ?: 0)
        result = 31 * result + (cabin?.hashCode() ?: 0)
        result = 31 * result + (sellingClass?.hashCode() ?: 0)
        result = 31 * result + (involuntaryCancellationStatus?.hashCode() ?: 0)
        result = 31 * result + (bookingReference?.hashCode() ?: 0)
        result = 31 * result + (arrivalTerminal?.hashCode() ?: 0)
        result = 31 * result + (onlineCheckApplicabilityUpdatedTime?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + isFlightDisrupted.hashCode()
        result = 31 * result + (disruptionStatus?.hashCode() ?: 0)
        return result
    }

    // Compares private fields as well as public ones and returns at the first difference. A class
    // that is not open needs only the is check.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FlightSegment) {
            return false
        }

        // Perform more extensive check in this case after casting to type
        if (marketedFlight != other.marketedFlight) return false
        if (operatedFlight != other.operatedFlight) return false
        if (departureAirport != other.departureAirport) return false
        if (departureTerminal != other.departureTerminal) return false
        if (arrivalAirport != other.arrivalAirport) return false
        if (departureDateTimeAsString != other.departureDateTimeAsString) return false
        if (arrivalDateTimeAsString != other.arrivalDateTimeAsString) return false
        if (departureDateTimeLocalAsDate != other.departureDateTimeLocalAsDate) return false
        if (arrivalDateTimeLocalAsDate != other.arrivalDateTimeLocalAsDate) return false
        if (departureDateTimeWithoutTimezoneAsDate != other.departureDateTimeWithoutTimezoneAsDate) return false
        if (arrivalDateTimeWithoutTimezoneAsDate != other.arrivalDateTimeWithoutTimezoneAsDate) return false
        if (ticketDetails != other.ticketDetails) return false
        if (flown != other.flown) return false
        if (statusCode != other.statusCode) return false
        if (operatingCarrierName != other.operatingCarrierName) return false
        if (marketingCarrierName != other.marketingCarrierName) return false
        if (cabin != other.cabin) return false
        if (sellingClass != other.sellingClass) return false
        if (involuntaryCancellationStatus != other.involuntaryCancellationStatus) return false
        if (bookingReference != other.bookingReference) return false
        if (arrivalTerminal != other.arrivalTerminal) return false
        if (onlineCheckApplicabilityUpdatedTime != other.onlineCheckApplicabilityUpdatedTime) return false
        if (duration != other.duration) return false
        if (isFlightDisrupted != other.isFlightDisrupted) return false
        if (disruptionStatus != other.disruptionStatus) return false
        return true
    }

    // Each airport getter gives null when its airport object is missing.
    val departureAirportCode get() = departureAirport?.airportCode
    val departureAirportName get() = departureAirport?.airportName
    val departureCountryCode get() = departureAirport?.cityName

    val arrivalAirportCode get() = arrivalAirport?.airportCode
    val arrivalAirportName get() = arrivalAirport?.airportName
    val arrivalCityCode get() = arrivalAirport?.cityCode
    val arrivalCountryCode get() = arrivalAirport?.cityName

    val cabinName get() = cabin?.name

    // These are plain aliases for the deserialized local-time dates, with no conversion.
    val departureLocalDate: Date? get() = departureDateTimeLocalAsDate
    val arrivalLocalDate: Date? get() = arrivalDateTimeLocalAsDate

    // Passes the raw departure string, which may be null, to formatDateString.
    fun getFormattedDepartureDate(): String = formatDateString(departureDateTimeAsString)

    // Gives the carrier code followed by the zero-padded flight number. A null flight number
    // leaves only the code, such as "BA". A null or blank carrier code gives "" even when a flight
    // number exists.
    fun getMarketedFlightDesignator() =
        marketedCarrierCode?.let {
            if (!it.isBlank()) {
                it + (marketedSuffix?.zeroPadToFour() ?: "")
            } else {
                ""
            }
        } ?: ""

    // Same rules as the marketed designator, applied to the operated flight.
    fun getOperatedFlightDesignator() =
        operatedCarrierCode?.let {
            if (!it.isBlank()) {
                it + (operatedSuffix?.zeroPadToFour() ?: "")
            } else {
                ""
            }
        } ?: ""

    // Joins up to three parts with "-": the departure string, then the carrier code and flight
    // number given to appendJoined with "-", then the departure airport code. Example: with only
    // airport "LHR" set, the result is "LHR".
    val segmentId: String get() {
        val id = StringBuffer()
        if (departureDateTimeAsString != null) {
            id.append(departureDateTimeAsString)
        }
        if ((marketedCarrierCode != null) && (marketedSuffix != null)) {
            // The separator check uses isBlank, so a whitespace-only departure string gets no "-"
            // after it.
            if (!id.toString().isBlank()) {
                id.append("-")
            }
            id.appendJoined(marketedCarrierCode, "-", marketedSuffix)
        }
        if (departureAirportCode != null) {
            if (!id.toString().isBlank()) {
                id.append("-")
            }
            id.append(departureAirportCode)
        }
        // Fall back to the current time when no identifying data is present
        if (id.isEmpty()) {
            // Two reads for a segment with no departure string, flight or airport code give
            // different identifiers.
            id.append("${Instant.now().toEpochMilli()}")
        }
        return id.toString()
    }

    companion object {
        /**
         * Both isBaCodeshare and isOperatedByGroupCarrier look up the operated carrier code here,
         * and a code matches only if it equals an entry.
         */
        val GROUP_CARRIER_CODES = stringListOf(
            "BA",
            "CJ",
            "EZ",
            "A0",
        )
    }
}
