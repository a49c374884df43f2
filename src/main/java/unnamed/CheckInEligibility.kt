package unnamed

import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn

/**
 * Contract to determine if a passenger is eligible to check in on a flight.
 */
interface CheckInEligibility{

    /**
     * Determines whether [passenger] is eligible to check in on [flight].
     */
    suspend fun isEligible(flight: FlightBooking, passenger: PassengerForMobileCheckIn):Boolean
}
