package unnamed

import com.ba.mobile.common.model.bookings.local.FullName

class GetSinglePNRPassengersImpl(private val retrieveOrderRepository: OrderRepository, private val findNameInBooking: FindNameInBooking) :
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
            bookingReference = bookingReference, lastName = lastName, forceFreshData = ignoreCache
        )

        val passengers = OrderPassengersMapper.mapToPassengers(order)

        // Cached under the requested reference before the name is checked, so a NotFound or
        // Mismatch result still leaves these passengers cached.
        PassengerCacheHolder.get().put(bookingReference, passengers)

        return findPassengerName(
            lastName = lastName,
            passengers = passengers.mapNotNull { it.passengerName },
            knownGroupBooking = order.isKnownGroup,
            newBookingReference = order.bookingReference.value
        )
    }

    suspend fun findPassengerName(
        lastName: String, passengers: List<FullName>, knownGroupBooking: Boolean, newBookingReference: String
    ) = when (val result = findNameInBooking.resolveName(lastName, passengers, knownGroupBooking)) {
        is FindNameInBooking.Result.Found -> PassengersResult.Success(knownGroupBooking, passengers, newBookingReference)
        is FindNameInBooking.Result.NotFound -> PassengersResult.NoPassengers
        is FindNameInBooking.Result.Ambiguous -> PassengersResult.Unavailable
        is FindNameInBooking.Result.Mismatch -> PassengersResult.Failure(result.name, newBookingReference)
    }
}
