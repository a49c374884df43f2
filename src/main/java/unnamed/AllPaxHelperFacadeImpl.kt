/*
 * Answers check-in questions by reloading the booking through getSinglePNRBooking and then reading
 * the answer from PassengerHelper. Most public methods wrap this in runBlocking, so they block the
 * calling thread until both the load and the lookup finish. resetCheckIn instead launches the load
 * on Dispatchers.IO and returns at once. A reload uses either the segment's stored passenger name
 * from nextBookingRepository or names the caller passes in. Only refreshBooking swallows load
 * failures; the other two refresh paths let exceptions reach the caller of the public method.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class AllPaxHelperFacadeImpl(
    private val getSinglePNRBooking: GetSinglePnrBooking,
    private val nextBookingRepository: NextBookingRepository
) : BookingCheckInService {

    override fun listPassengers(bookingRef: String, flightId: String): List<PassengerForMobileCheckIn> {
        // resetCheckIn only launches its load and returns, so this list can predate that refresh.
        resetCheckIn(bookingRef, flightId)
        return PassengerCacheHolder.getInstance().getMobilePassengerListForBooking(bookingRef)
    }

    /**
     * A null lead passenger makes the trailing !! throw NullPointerException, and this happens
     * after the refresh has already run.
     */
    override fun getCheckInPassenger(flight: FlightSegment): PassengerForMobileCheckIn = runBlocking {
        refreshDataIfNeeded(flight)
        PassengerHelper.getLeadPassengerForFlight(flight)
    }!!

    override fun performCheckIn(
        flight: FlightSegment,
        passenger: PassengerForMobileCheckIn
    ): Boolean = runBlocking {
        // Refresh only when both names are known; the check itself always runs
        passenger.passengerName?.lastName?.let { lastName ->
            passenger.passengerName?.firstName?.let { firstName ->
                refreshPassengerData(flight, firstName, lastName)
            }
        }

        PassengerHelper.isLoggedInPassenger(flight, passenger)
    }

    /**
     * Reloads under the given names rather than the stored ones; a null ticket number throws at
     * the trailing !!.
     */
    override fun getBoardingPassId(firstName: String, lastName: String, flight: FlightSegment): String = runBlocking {
        refreshPassengerData(
            flightSegment = flight,
            firstName = firstName,
            lastName = lastName,
        )
        PassengerHelper.getTicketNumberForPassenger(firstName, lastName, flight)
    }!!

    /**
     * The refresh here is awaited before the check; a failed refresh is ignored.
     */
    override fun isCheckedIn(bookingRef: String, flightId: String): Boolean = runBlocking {
        refreshBooking(bookingRef, flightId)
        PassengerHelper.isMultiPassenger(bookingRef)
    }

    override fun resetCheckIn(bookingRef: String, flightId: String) {
        // Each call builds a new scope that nothing keeps or cancels, so the load runs on its own,
        // apart from the caller.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            refreshBooking(bookingRef, flightId)
        }
    }

    /** Reloads the booking under the segment's stored passenger name; a failed refresh is ignored. */
    private suspend fun refreshBooking(bookingRef: String, flightId: String) {
        try {
            // A null stored name skips the load. A stored name with a null part throws at !!, and
            // the catch below absorbs that.
            nextBookingRepository.loadPassengerName(flightId)?.let {
                getSinglePNRBooking.loadBooking(
                    it.firstName!!,
                    it.lastName!!,
                    bookingRef
                )
            }
        } catch (e: Exception) {
            // A failed refresh is ignored
        }
    }

    override fun findPassenger(
        firstName: String,
        lastName: String,
        ticketNumber: String,
        flight: FlightSegment
    ): PassengerForMobileCheckIn = runBlocking {
        refreshDataIfNeeded(flight)
        PassengerHelper.getPassengerForBooking(firstName, lastName, ticketNumber, flight)
    }!!

    override fun isCheckInAvailable(flight: FlightSegment): Boolean = runBlocking {
        refreshDataIfNeeded(flight)
        PassengerHelper.isMultiPaxBPAvailable(flight)
    }

    /**
     * A null segment or booking reference makes this a no-op. Unlike refreshBooking, a failed load
     * or a null name part here throws out to the public caller.
     */
    private suspend fun refreshDataIfNeeded(flightSegment: FlightSegment?) {
        flightSegment ?: return
        val pnr = flightSegment.bookingReference ?: return
        nextBookingRepository.loadPassengerName(flightSegment.segmentId)?.let {
            getSinglePNRBooking.loadBooking(
                it.firstName!!,
                it.lastName!!,
                pnr
            )
        }
    }

    private suspend fun refreshPassengerData(
        flightSegment: FlightSegment?,
        firstName: String,
        lastName: String
    ) {
        flightSegment ?: return
        // Without a booking reference, the PassengerHelper call that follows runs with no reload.
        val bookingRef = flightSegment.bookingReference ?: return

        getSinglePNRBooking.loadBooking(
            firstName,
            lastName,
            bookingRef
        )
    }


}
