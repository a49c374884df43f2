package unnamed

/**
 * Fetches the booking with the given reference for the named passenger and saves it as the single
 * booking the app shows; without a booking reference nothing is fetched.
 */
interface GetSinglePnrBooking {
    suspend fun fetchBooking(firstName: String?, lastName: String?, bookingReference: String?)

    // The names other callers use for the call above.
    suspend operator fun invoke(firstName: String?, lastName: String?, bookingReference: String?) =
        fetchBooking(firstName, lastName, bookingReference)

    suspend fun loadBooking(firstName: String?, lastName: String?, bookingReference: String?) =
        fetchBooking(firstName, lastName, bookingReference)
}
