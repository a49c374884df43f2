package unnamed

/**
 * The last name that a booking was retrieved under: its mobile passenger's, as the stored bookings
 * hold it. Null when no stored booking has that reference.
 */
object PassengerNameResolver {

    @JvmStatic
    fun resolveLastName(bookingReference: String): String? =
        BookingManager.getInstance().allBookings
            ?.firstOrNull { it.bookingReference?.referenceID.equals(bookingReference, ignoreCase = true) }
            ?.mobilePassenger
            ?.passengerName
            ?.lastName
}
