/*
 * Keeps one map from booking reference to passenger list in a single shared instance, which get
 * and getInstance both return. put replaces a booking's whole list, readers get an empty list for
 * an unknown reference, and each map access is synchronized on the instance.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn

/**
 * In-memory store of the mobile check-in passengers last fetched for each booking reference.
 * Cleared on logout.
 */
class PassengerCacheHolder private constructor() {
    private val passengersByBooking = HashMap<String, List<PassengerForMobileCheckIn>>()

    @Synchronized
    fun put(bookingReference: String, passengers: List<PassengerForMobileCheckIn>) {
        // A later put for the same reference replaces the earlier list; the list is stored as
        // given.
        passengersByBooking[bookingReference] = passengers
    }

    @Synchronized
    fun getPassengers(bookingReference: String): List<PassengerForMobileCheckIn> =
        passengersByBooking[bookingReference] ?: emptyList()

    fun getMobilePassengerListForBooking(bookingReference: String): List<PassengerForMobileCheckIn> =
        getPassengers(bookingReference)

    @Synchronized
    fun clear() {
        passengersByBooking.clear()
    }

    companion object {
        private val INSTANCE = PassengerCacheHolder()

        @JvmStatic
        fun get(): PassengerCacheHolder = INSTANCE

        @JvmStatic
        fun getInstance(): PassengerCacheHolder = INSTANCE
    }
}
