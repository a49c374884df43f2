/*
 * Holds one retrieved booking: its reference, passenger, itinerary, optional code and three flags,
 * with value equality over all seven. Building it writes the booking reference onto every flight
 * segment of the passed itinerary. That itinerary object is changed in place for everyone who
 * holds it. The reference is compared, hashed and printed through BookingReference helpers rather
 * than as a plain string.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.Itinerary
import com.ba.mobile.common.model.shared.BookingReference

class BookingRecord3(
    bookingReference: String,
    val passenger: Passenger,
    private val itinerary: Itinerary,
    private val mmbCode: String?,
    val isBookingDisrupted: Boolean,
    val hasFrequentFlyerNumber: Boolean,
    val isGroupBooking: Boolean
) {
    private val bookingReference: String = bookingReference

    init {
        // The retrieved segments carry no reference of their own: they take their booking's.
        itinerary.flightSegments?.forEach { it.bookingReference = bookingReference }
    }

    fun getBookingReference(): String {
        return bookingReference
    }

    fun getItinerary(): Itinerary {
        return itinerary
    }

    fun getMmbCode(): String? {
        return mmbCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookingRecord3) return false

        // Reference codes are matched by BookingReference.equalCodes, and hashCode uses codeHash
        // for the same field. The two must agree, so change them together.
        if (!BookingReference.equalCodes(bookingReference, other.bookingReference)) return false

        if (passenger != other.passenger) return false
        if (itinerary != other.itinerary) return false
        if (mmbCode != other.mmbCode) return false
        if (isBookingDisrupted != other.isBookingDisrupted) return false
        if (hasFrequentFlyerNumber != other.hasFrequentFlyerNumber) return false
        if (isGroupBooking != other.isGroupBooking) return false

        return true
    }

    override fun hashCode(): Int {
        // A 31-based mix over the same fields that equals checks; a null mmbCode contributes 0.
        var result = BookingReference.codeHash(bookingReference)
        result = 31 * result + passenger.hashCode()
        result = 31 * result + itinerary.hashCode()
        result = 31 * result + (mmbCode?.hashCode() ?: 0)
        result = 31 * result + isBookingDisrupted.hashCode()
        result = 31 * result + hasFrequentFlyerNumber.hashCode()
        result = 31 * result + isGroupBooking.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints the reference through codeToString, and the label reads BookingRecord rather than
        // the class name.
        return "BookingRecord(bookingReference=${BookingReference.codeToString(bookingReference)}, passenger=$passenger, itinerary=$itinerary, mmbCode=$mmbCode, isBookingDisrupted=$isBookingDisrupted, hasFrequentFlyerNumber=$hasFrequentFlyerNumber, isGroupBooking=$isGroupBooking)"
    }
}
