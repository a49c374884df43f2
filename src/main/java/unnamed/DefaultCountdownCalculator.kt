/*
 * Builds a days, hours and minutes countdown to endDate, but only once the injected clock is past
 * countdownDays before it; otherwise returns null.
 */
package unnamed

import java.time.Duration
import java.time.ZonedDateTime

class DefaultCountdownCalculator(private val now: () -> ZonedDateTime) : CountdownFactory {

    override fun create(endDate: ZonedDateTime?, countdownDays: Int): CountdownUiModel? {
        if (endDate != null) {
            val sd = endDate.minusDays(countdownDays.toLong())
            val now = this.now.invoke()
            if (now.isAfter(sd)) {
                // round up seconds to nearest minute
                val duration = Duration.between(now, endDate).let {
                    // Example: 90 s left adds (60 - 30) % 60 = 30, giving 120 s, two minutes;
                    // exactly 60 s adds nothing.
                    it.plusSeconds((60 - it.seconds % 60) % 60)
                }
                return CountdownUiModel(duration.toDays().toInt(), duration.toHoursPart(), duration.toMinutesPart())
            }
        }
        return null
    }
}
