package unnamed

import com.ba.mobile.common.model.shared.Airport
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/**
 * Data class representing all the parameters needed for a flight search
 */
data class FlightSearchParams(
    val fromAirport: Airport,
    val toAirport: Airport,
    val departureDate: LocalDateTime,
    val numberOfAdults: Int,
    val numberOfYoungAdults: Int,
    val numberOfChildren: Int,
    val numberOfInfants: Int,
    val cabinType: CabinClass,
    val ticketType: TicketType,
    val isReturn: Boolean,
    val returnDate: LocalDateTime
) {
    /**
     * Gets the trip length in days, or null when departure and return fall on the same day
     */
    val tripLength: Long?
        get() {
            // Counts calendar days and ignores the time of day: 1st at 23:00 to 3rd at 01:00 gives
            // 2. The result is negative if return is before departure, and it is computed even
            // when isReturn is false.
            val days = ChronoUnit.DAYS.between(departureDate.toLocalDate(), returnDate.toLocalDate())
            // A same-day trip gives null, not 0.
            return if (days == 0L) null else days
        }

    /**
     * Gets the total number of passengers
     */
    val totalPassengers: Int
        get() = numberOfAdults + numberOfYoungAdults + numberOfChildren + numberOfInfants

    /**
     * Gets a formatted passenger summary string
     */
    val passengerSummary: String
        get() = "A-$numberOfAdults:YA-$numberOfYoungAdults:C-$numberOfChildren:I-$numberOfInfants"

    /**
     * Gets days until departure from today, or null when departing today
     */
    val daysUntilDeparture: Long?
        get() {
            // Uses the system default clock and zone. A past departure gives a negative count.
            val days = ChronoUnit.DAYS.between(LocalDate.now(), departureDate.toLocalDate())
            return if (days == 0L) null else days
        }
}
