package unnamed

/**
 * The customer's bookings per timeframe, kept on the device and fetched again from the
 * retrieve-bookings service when the saved copy is older than the time to live the service gave
 * it. Null when neither the service nor the device has them.
 */
class RetrieveBookingsRepositoryImpl(
    private val retrieveBookingsService: RetrieveBookingsService,
    private val bookingsDatabaseService: BookingsDatabaseService,
    private val dateParser: DateParser,
) : RetrieveBookingsRepository {

    private val managedBookings: CacheStore<BookingTimeframe, RetrievedCustomerBookings> =
        createThrottledManagedCall(
            getDatabase = { timeframe -> bookingsDatabaseService.getRetrievedBookingsOrNull(timeframe) },
            saveDatabase = { timeframe, cached -> bookingsDatabaseService.saveRetrievedBookings(cached.response, timeframe) },
            getNetwork = { timeframe ->
                retrieveBookingsService.getBooking(timeframe)?.toCustomerBookings(dateParser)
                    ?: throw NoSuchElementException("No $timeframe bookings retrieved")
            },
        )

    override suspend fun retrieveUpcomingBookings(forceRefresh: Boolean): RetrievedCustomerBookings? =
        retrieve(BookingTimeframe.UPCOMING, forceRefresh)

    override suspend fun retrievePastBookings(): RetrievedCustomerBookings? = retrieve(BookingTimeframe.PAST, false)

    private suspend fun retrieve(timeframe: BookingTimeframe, forceRefresh: Boolean): RetrievedCustomerBookings? =
        try {
            managedBookings.get(timeframe, forceRefresh)
        } catch (e: NoSuchElementException) {
            null
        }
}
