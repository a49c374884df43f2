package unnamed

import com.ba.mobile.common.model.bookings.local.FlightSegment

/**
 * The app's own checks on the landing strip's booked flight before the bag tag card asks the
 * baggage service: the flight must be in the customer's bookings and not have departed; check-in
 * eligibility is whether its check-in is open now.
 */
object EligibilityChecks {

    @JvmStatic
    fun isBagTagEligible(booking: DigitalBagTagModel): Boolean =
        segmentOf(booking)?.let { !FlightSegmentHelper.hasDeparted(it, null) } ?: false

    @JvmStatic
    fun isCheckinEligible(booking: DigitalBagTagModel): Boolean = CheckInHelper.isCheckInOpen(segmentOf(booking))

    /**
     * The baggage service's flight key: booking reference, a hyphen, then carrier, flight number,
     * airports and the departure date (yyyyMMdd, UTC) run together; null for a flight not in the bookings.
     */
    @JvmStatic
    fun flightKeyOf(booking: DigitalBagTagModel): String? = segmentOf(booking)?.let {
        "${booking.pnr}-${it.marketedCarrierCode}${it.marketedSuffix}${it.departureAirportCode}${it.arrivalAirportCode}" +
            DateFormatter.formatCompactDate(it.departureDateTimeAsString)
    }

    @JvmStatic
    fun segmentOf(booking: DigitalBagTagModel): FlightSegment? =
        FlightSegmentHelper.findFlightSegment(BookingManager.getInstance().bookings, booking.flightId, booking.pnr)
}
