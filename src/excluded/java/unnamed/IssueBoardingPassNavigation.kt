/*
 * Emits a boarding-pass side effect from a container scope, built from the flight's booking
 * reference and ID and the booking's passenger name.
 */
package unnamed

import app.base.ContainerScope
import app.base.send
import com.ba.mobile.flightbookings.Booking
import com.ba.mobile.flightbookings.FlightBooking
import com.ba.mobile.flightbookings.Passenger

object IssueBoardingPassNavigation {
    suspend fun ContainerScope<CheckInButtonViewModel.State, CheckInButtonViewModel.SideEffect>.navigate(
        flight: FlightBooking,
        booking: Booking
    ) {
        // The passenger, booking reference and passenger name must be non-null, or a `!!` throws
        // NullPointerException before anything is sent.
        val passenger: Passenger = booking.passenger!!
        send(
            CheckInButtonViewModel.SideEffect.IssueBoardingPassEvent(
                flight.bookingReference!!,
                flight.flightId,
                true,
                passenger.name!!
            )
        )
    }
}
