package unnamed

/**
 * A booked segment's disruption status: the name the bookings list reads for BookingImpactType.
 */
typealias DisruptionStatus = BookingImpactType
