package unnamed

import java.time.OffsetDateTime

/**
 * Both times are nullable, and either may be absent independently.
 */
data class EventDate(val utc: OffsetDateTime?, val local: OffsetDateTime?)

/** The event date under the name the leg timings read it by. */
typealias EventDate2 = EventDate
