package unnamed

/** The legal route restrictions' source under the name its callers inject. */
typealias LegalRestrictionRepository = FlightSegmentRepository
