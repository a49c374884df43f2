package unnamed

/**
 * The paid-seat offer for one flight of a booking, as MobilePaidSeatAvailabilityResponse builds
 * it: the seat already held (null when none), whether a seat is already booked (isSoldOut),
 * whether seats are free for this booking so nothing is sold (isBlocked), whether pre-seating can
 * be bought (isAvailable), and the seat prices on sale.
 */
data class PaidSeatAvailability(
    val seatNumber: String?,
    val isSoldOut: Boolean,
    val isBlocked: Boolean,
    val isAvailable: Boolean,
    val seats: List<SeatPrice>,
)
