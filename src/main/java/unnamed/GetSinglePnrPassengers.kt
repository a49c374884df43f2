package unnamed

/**
 * Looks up the passengers of a booking by its reference and a last name, and keeps them in
 * PassengerCacheHolder (GetSinglePNRPassengersImpl).
 */
interface GetSinglePnrPassengers {
    suspend fun retrievePassengers(uiDecoupler: Any, bookingReference: String, lastName: String): PassengersResult

    suspend fun retrievePassengers(
        bookingReference: String,
        lastName: String,
        ignoreCache: Boolean = false,
    ): PassengersResult

    // The name MobilePassengerListFacadeImpl uses for the lookup above.
    suspend fun getPassengers(bookingReference: String, lastName: String): PassengersResult =
        retrievePassengers(bookingReference, lastName)
}
