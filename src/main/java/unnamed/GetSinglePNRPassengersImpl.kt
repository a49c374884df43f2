/*
 * Fetches an order by booking reference and last name, maps it to passengers and caches them under
 * the requested reference. It then asks the NameResolver to match the last name among the named
 * passengers. The resolver's outcome picks the PassengersResult, which carries the order's
 * reference rather than the one passed in.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.FullName

class GetSinglePNRPassengersImpl(private val retrieveOrderRepository: BookingRepository2, private val findNameInBooking: NameResolver) :
    GetSinglePnrPassengers {

    // Leaves ignoreCache at the interface's default value
    override suspend fun retrievePassengers(
        uiDecoupler: Any, bookingReference: String, lastName: String
    ): PassengersResult = retrievePassengers(bookingReference, lastName)

    override suspend fun retrievePassengers(
        bookingReference: String,
        lastName: String,
        ignoreCache: Boolean,
    ): PassengersResult {
        val order = retrieveOrderRepository.retrieveOrderByLastName(
            pnr = bookingReference, lastName = lastName, ignoreCache = ignoreCache
        )

        val passengers = PassengerMapper.mapToPassengers(order)

        // The cache is written before name resolution, so passengers are stored whichever result
        // is returned.
        PassengerCacheHolder.get().put(bookingReference, passengers)

        // Passengers without a name are dropped before the resolver sees the list.
        return findPassengerName(
            lastName = lastName,
            passengers = passengers.mapNotNull { it.passengerName },
            knownGroupBooking = order.knownGroup,
            newBookingReference = order.bookingReference.referenceId
        )
    }

    suspend fun findPassengerName(
        lastName: String, passengers: List<FullName>, knownGroupBooking: Boolean, newBookingReference: String
    ) = when (val result = findNameInBooking.resolveName(lastName, passengers, knownGroupBooking)) {
        is NameResolver.NameResult.Failure -> PassengersResult.Success(knownGroupBooking, passengers, newBookingReference)
        is NameResolver.NameResult.NotFound -> PassengersResult.NoPassengers
        is NameResolver.NameResult.Ambiguous -> PassengersResult.Unavailable
        is NameResolver.NameResult.NameFound -> PassengersResult.Failure(result.firstName, newBookingReference)
    }
}
