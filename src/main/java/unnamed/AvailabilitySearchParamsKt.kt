/*
 * Extension helpers that return a copy of search parameters with the departure date of the
 * outbound or the final flight segment changed.
 */
package unnamed

import com.ba.mobile.selling.availability.domain.param.AvailabilitySearchParams
import java.time.LocalDate

/**
 * Keeps every segment but the last, then appends the last with the new date; an empty segment list
 * makes last() throw.
 */
fun AvailabilitySearchParams.withLastSegmentDate(newDate: LocalDate) = copy(
    flightSegments = flightSegments.dropLast(1)
            + flightSegments.last().copy(departureDate = newDate)
)

fun AvailabilitySearchParams.withFirstSegmentDate(newDate: LocalDate) = copy(
    flightSegments = buildList {
        val firstSegment = flightSegments.first().copy(departureDate = newDate)
        add(firstSegment)
        // With exactly two segments, a return on or before the new outbound day moves to the next
        // day, so outbound day 10 pushes a day-10 return to day 11; any other count keeps the
        // remaining segments unchanged.
        if (flightSegments.size == 2) {
            val returnFlightSegment = flightSegments[1].let { returnFlightSegment ->
                if (!returnFlightSegment.departureDate.isAfter(newDate)) {
                    returnFlightSegment.copy(departureDate = firstSegment.departureDate.plusDays(1))
                } else returnFlightSegment
            }
            add(returnFlightSegment)
        } else {
            addAll(flightSegments.drop(1))
        }
    }
)
