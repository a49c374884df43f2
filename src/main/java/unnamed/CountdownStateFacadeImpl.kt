package unnamed

import java.time.OffsetDateTime
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.toJavaDuration

/**
 * The countdown runs, as CheckInCountDownViewModel shows it, for a next flight that is neither
 * cancelled nor downgraded, from 8 days 1 hour before departure until check-in opens.
 */
class CountdownStateFacadeImpl(
    private val nextBookingRepository: NextBookingRepository,
    private val now: () -> OffsetDateTime = { OffsetDateTime.now() },
) : CountdownStateFacade {

    override suspend fun isCountdownActive(): Boolean {
        val flight = nextBookingRepository.getNextFlight()?.booking ?: return false
        if (flight.isFlightCancelled || flight.isFlightDowngraded) return false
        return flight.departureDate.minus(COUNTDOWN_START) < now() && !flight.isAfterCheckInOpenTime
    }

    private companion object {
        val COUNTDOWN_START = (8.days + 1.hours).toJavaDuration()
    }
}
