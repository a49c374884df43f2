package unnamed

/** The check-in data loader under the name its callers inject. */
typealias RetrieveCheckInDataUseCase = FlightBookingRepository
