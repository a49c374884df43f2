/*
 * Converts network booking models into local ones. toBookingSummary is the entry point and calls
 * down through toBookingRecords, toBookingRecord and toItinerary to toFlightSegment and the small
 * per-type mappers. Nearly every mapper returns null for null input and otherwise copies fields
 * one by one. Each departure or arrival string becomes two Dates: one that honours a trailing
 * offset when hasTimezone finds it, and one that reads only the wall-clock part. The only shared
 * state is the zoned pattern string and the offset regex.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.BookingRecord
import com.ba.mobile.common.model.bookings.local.BookingReference
import com.ba.mobile.common.model.bookings.local.BookingSummary
import com.ba.mobile.common.model.bookings.local.Cabin
import com.ba.mobile.common.model.bookings.local.CustomerRole
import com.ba.mobile.common.model.bookings.local.FlightKey9
import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.common.model.bookings.local.FullAirport
import com.ba.mobile.common.model.bookings.local.FullName
import com.ba.mobile.common.model.bookings.local.Itinerary
import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn
import com.ba.mobile.common.model.bookings.local.TicketDetails
import com.ba.mobile.common.model.bookings.network.NetworkBookingRecord
import com.ba.mobile.common.model.bookings.network.NetworkBookingReference
import com.ba.mobile.common.model.bookings.network.NetworkBookingSummary
import com.ba.mobile.common.model.bookings.network.NetworkCabin
import com.ba.mobile.common.model.bookings.network.NetworkCustomerRole
import com.ba.mobile.common.model.bookings.network.NetworkFlightKey9
import com.ba.mobile.common.model.bookings.network.NetworkFlightSegment
import com.ba.mobile.common.model.bookings.network.NetworkFullAirport
import com.ba.mobile.common.model.bookings.network.NetworkFullName
import com.ba.mobile.common.model.bookings.network.NetworkItinerary
import com.ba.mobile.common.model.bookings.network.NetworkPassengerForMobileCheckIn
import com.ba.mobile.common.model.bookings.network.NetworkTicketDetails
import com.ba.mobile.common.model.bookings.network.ServiceLine
import com.ba.mobile.common.model.shared.AgeCategory
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.ZonedDateTime
import java.util.ArrayList
import java.util.Date
import java.util.Locale

object BookingMapper {

    /**
     * Used only after hasTimezone matches; otherwise the pattern without zone below applies. The
     * offset is ISO 8601's ("+01:00", "Z"), the form that ZonedDateTime.parse reads for the duration.
     */
    private var zonedDateFormat = "yyyy-MM-dd'T'HH:mm:ssXXX"
    /**
     * Matches a "Z" anywhere in the string, or a signed "HH:MM" offset at the very end. For
     * example, "...T10:00:00+01:00" matches, but "...T10:00:00" does not, because its last "00:00"
     * follows a digit rather than a sign.
     */
    private val timezonePattern =
        Regex("(Z|[+-](\\d{2}:\\d{2}\$))")

    @JvmStatic
    fun toBookingReference(reference: NetworkBookingReference?): BookingReference? {
        return reference?.run {
            BookingReference().apply {
                this.referenceID = this@run.referenceID
                this.companyID = this@run.companyID
            }
        }
    }

    @JvmStatic
    fun toFlightSegment(segment: NetworkFlightSegment): FlightSegment {
        // Duration is set only when both strings carry an offset, and then compares absolute
        // instants. For example, departure "T10:00:00+01:00" (09:00 UTC) and arrival "T12:30:00Z"
        // on the same day give 3h30. A string that matches the regex but is not ISO zoned text
        // makes ZonedDateTime.parse throw.
        return FlightSegment(
            marketedFlight = toFlightKey(segment.marketedFlight),
            operatedFlight = toFlightKey(segment.operatedFlight),
            departureAirport = toAirport(segment.departureAirport),
            departureTerminal = segment.departureTerminal,
            arrivalAirport = toAirport(segment.arrivalAirport),
            departureDateTimeAsString = segment.departureDateTimeAsString,
            arrivalDateTimeAsString = segment.arrivalDateTimeAsString,
            departureDateTimeLocalAsDate = segment.departureDateTimeAsString?.run {
                parseDateTime(this)
            },
            arrivalDateTimeLocalAsDate = segment.arrivalDateTimeAsString?.run {
                parseDateTime(this)
            },
            departureDateTimeWithoutTimezoneAsDate = segment.departureDateTimeAsString?.run {
                // DateFormat.parse reads only as much as the pattern needs, so any trailing offset
                // is ignored. The result is the local clock time, interpreted in the JVM's default
                // zone.
                parseDate(this, "yyyy-MM-dd'T'HH:mm:ss")
            },
            arrivalDateTimeWithoutTimezoneAsDate = segment.arrivalDateTimeAsString?.run {
                parseDate(this, "yyyy-MM-dd'T'HH:mm:ss")
            },
            ticketDetails = toTicketDetails(segment.ticketDetails),
            flown = segment.flown,
            statusCode = segment.statusCode,
            operatingCarrierName = segment.operatingCarrierName,
            marketingCarrierName = segment.marketingCarrierName,
            cabin = toCabin(segment.networkCabin),
            sellingClass = segment.sellingClass,
            involuntaryCancellationStatus = segment.involuntaryCancellationStatus,
            bookingReference = segment.bookingReference,
            arrivalTerminal = segment.arrivalTerminal,
            onlineCheckApplicabilityUpdatedTime = segment.onlineCheckApplicabilityUpdatedTime,
            duration = if (segment.departureDateTimeAsString != null && hasTimezone(segment.departureDateTimeAsString!!)
                && segment.arrivalDateTimeAsString != null && hasTimezone(segment.arrivalDateTimeAsString!!)
            )
                Duration.between(
                    ZonedDateTime.parse(segment.departureDateTimeAsString),
                    ZonedDateTime.parse(segment.arrivalDateTimeAsString)
                )
            else null
        )

    }

    /**
     * Null in gives null out; the three name fields are copied unchanged.
     */
    @JvmStatic
    fun toFullName(name: NetworkFullName?): FullName? {
        return name?.run {
            FullName().apply {
                this.firstName = this@run.firstName
                this.lastName = this@run.lastName
                this.title = this@run.title
            }
        }
    }

    /**
     * A null or empty string yields null. Any other text must start with the pattern, or parse
     * throws ParseException. A new formatter per call means no SimpleDateFormat state is shared
     * between callers, and Locale.UK keeps parsing independent of the device locale.
     */
    fun parseDate(date: String?, dateFormatString: String): Date? {
        var dateObject: Date? = null
        val dateFormat = SimpleDateFormat(dateFormatString, Locale.UK)
        date?.run {
            if (isNotEmpty()) {
                dateObject = dateFormat.parse(date)
            }
        }

        return dateObject
    }

    /**
     * With "XXX" the offset is applied, so the Date is the true instant; without an offset, the
     * string is read in the default zone.
     */
    fun parseDateTime(dateTime: String): Date? =
        if (hasTimezone(dateTime)) {
            parseDate(dateTime, zonedDateFormat)
        } else parseDate(dateTime, "yyyy-MM-dd'T'HH:mm:ss")

    /**
     * Decides the parsing path in parseDateTime and whether toFlightSegment computes a duration.
     */
    fun hasTimezone(dateTime: String): Boolean {
        return timezonePattern.containsMatchIn(dateTime)
    }

    // An SSR service line with a GRPF or GRPS keyword marks a group booking
    @ExperimentalMarker
    fun hasGroupServiceLine(serviceLines: List<ServiceLine>?): Boolean {
        // Both comparisons ignore case. A null or empty list, or lines with a null element or
        // keyword, give false.
        return serviceLines?.any {
            it.element != null && it.element.equals("SSR", true) &&
                    it.keyword != null && (it.keyword.equals("GRPF", true) || it.keyword.equals("GRPS", true))
        } ?: false
    }

    /**
     * A null input gives an empty list, never null. The same group flag is applied to every
     * record. The null check below drops a record only when its input entry was null.
     */
    fun toBookingRecords(
        bookingRecords: ArrayList<NetworkBookingRecord>?,
        isGroupBooking: Boolean
    ): ArrayList<BookingRecord> {
        val records = ArrayList<BookingRecord>()
        bookingRecords?.forEach { networkRecord ->
            val record = toBookingRecord(networkRecord, isGroupBooking)
            record?.run {
                records.add(this)
            }
        }

        return records
    }

    /**
     * The group flag comes from the caller, because it is derived from summary-level service lines
     * rather than from the record itself.
     */
    fun toBookingRecord(
        bookingRecord: NetworkBookingRecord?,
        isGroupBooking: Boolean
    ): BookingRecord? {
        return bookingRecord?.run {
            BookingRecord().apply {
                this.bookingReference = toBookingReference(bookingRecord.bookingReference)
                this.mobilePassenger = toPassengerForCheckIn(bookingRecord.mobilePassenger)
                this.itinerary = toItinerary(bookingRecord.networkItinerary)
                // Each null role entry maps to null, and the unchecked cast keeps those nulls in
                // the list. A null role list stays null.
                this.customerRole = bookingRecord.customerRole?.map { toCustomerRole(it) }?.let { @Suppress("UNCHECKED_CAST") (it as List<CustomerRole>) }
                this.isGroupBooking = isGroupBooking
                this.webEncryptionCodeParameter = bookingRecord.webEncryptionCodeParameter
            }
        }
    }

    /**
     * Always returns a summary, even for null input: then there are no records and the encryption
     * flag is false. The group flag is computed once here and passed down.
     */
    fun toBookingSummary(bookingSummaryNetwork: NetworkBookingSummary?) = BookingSummary().apply {
        bookingRecords = toBookingRecords(
            bookingSummaryNetwork?.bookingRecords,
            hasGroupServiceLine(bookingSummaryNetwork?.serviceLines)
        )
        // A missing flag is treated as not encrypted.
        isSensitiveDataEncrypted = bookingSummaryNetwork?.isSensitiveDataEncrypted ?: false
    }

    /**
     * Code and name are copied as they are; null in gives null out.
     */
    fun toCabin(networkCabin: NetworkCabin?): Cabin? {
        return networkCabin?.run {
            Cabin().apply {
                code = networkCabin.code
                name = networkCabin.name
            }
        }
    }

    /**
     * Only the user name or membership card number is carried across.
     */
    fun toCustomerRole(customerRole: NetworkCustomerRole?): CustomerRole? {
        return customerRole?.run {
            CustomerRole().apply {
                this.userNameOrMembershipCardNumber = this@run.userNameOrMembershipCardNumber
            }
        }
    }

    /**
     * Used for both the marketed and the operated flight of a segment, so either may be null on
     * its own.
     */
    fun toFlightKey(key: NetworkFlightKey9?): FlightKey9? {
        return key?.run {
            FlightKey9().apply {
                carrierCode = this@run.carrierCode
                carrierName = this@run.carrierName
                flightNumber = this@run.flightNumber
            }
        }
    }

    /**
     * Flattens the nested country into two fields; a missing country leaves both null while the
     * airport and city fields are still copied.
     */
    fun toAirport(airport: NetworkFullAirport?): FullAirport? {
        return airport?.run {
            FullAirport().apply {
                this.airportCode = this@run.airportCode
                this.airportName = this@run.airportName
                this.cityCode = this@run.cityCode
                this.cityName = this@run.cityName
                this.countryCode = this@run.country?.countryCode
                this.countryName = this@run.country?.countryName
            }
        }
    }

    /**
     * A null segment list stays null rather than becoming empty. A present list is mapped in order
     * and copied into an ArrayList.
     */
    fun toItinerary(itinerary: NetworkItinerary?): Itinerary? {
        return itinerary?.run {
            Itinerary().apply {
                flightSegments = itinerary.flightSegments?.map {
                    toFlightSegment(it)
                }?.let { ArrayList(it) }
            }
        }
    }

    /**
     * The name is mapped through toFullName, and the raw age category value is handed to
     * AgeCategory.fromValue.
     */
    fun toPassengerForCheckIn(passenger: NetworkPassengerForMobileCheckIn?): PassengerForMobileCheckIn? {
        return passenger?.run {
            PassengerForMobileCheckIn().apply {
                this.passengerName = toFullName(this@run.passengerName)
                this.ageCategory = AgeCategory.fromValue(passenger.ageCategory)
                this.isSensitiveDataEncrypted = passenger.isSensitiveDataEncrypted
                this.isEticket = passenger.isEticket
            }
        }
    }

    /**
     * Copies the e-ticket flag and ticket number; null in gives null out.
     */
    fun toTicketDetails(ticketDetails: NetworkTicketDetails?): TicketDetails? {
        return ticketDetails?.run {
            TicketDetails().apply {
                this.isETicket = ticketDetails.isETicket
                this.ticketNumber = ticketDetails.ticketNumber
            }
        }
    }
}
