package unnamed

/**
 * The kind of disruption on a booked flight: the name the home and flight hub modules read for
 * BookingImpactType.
 */
typealias DisruptionType = BookingImpactType
