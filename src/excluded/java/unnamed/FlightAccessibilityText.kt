/*
 * Builds a multi-line screen-reader text for one flight segment from localized string resources: a
 * leg title, the departure place and time, the arrival place and time, the duration and, if there
 * are any, the stops. Departure and arrival use the same steps: the airport code goes through
 * insertZeroWidthSpaces and is combined with the place name, plus a terminal phrase when a
 * terminal is set. Each section ends with a newline, so the result always ends with one.
 */
package unnamed

import android.content.Context

/**
 * Builds a single accessible text description for a flight segment for screen readers.
 */
fun describeFlightSegment(
    context: Context,
    flightSegment: FlightSegment,
    flightSegmentLegAndCount: Pair<Int, Int>
): String {
    // The first component is the leg's position and the second the total, so (2, 3) fills the
    // title format with 2 and then 3.
    val (flightLegCount, numberOfLegs) = flightSegmentLegAndCount

    val flightTitle = context.getString(
        StringResources.accessibility_flight_leg,
        flightLegCount,
        numberOfLegs
    )

    val departureTime = timeFormatter().format(flightSegment.departure.dateTime)

    val departureAirportCode = departure@ flightSegment.departure.airportCode.insertZeroWidthSpaces()
    val departureAirportLocationName = departure@ with(flightSegment.departure) {
        // A null, empty or whitespace-only terminal selects the two-argument location format;
        // otherwise the terminal is first wrapped in the flight_terminal phrase and passed as a
        // third argument.
        if (terminal.isNullOrBlank()) {
            context.getString(
                StringResources.accessibility_flight_timeline_location_name,
                name,
                departureAirportCode
            )
        } else {
            context.getString(
                StringResources.accessibility_flight_timeline_location_name_terminal,
                name,
                departureAirportCode,
                context.getString(
                    StringResources.flight_terminal,
                    terminal
                )
            )
        }
    }

    val flightDeparture = context.getString(
        StringResources.accessibility_flight_timeline_departure,
        departureAirportLocationName,
        departureTime
    )

    val arrivalTime = timeFormatter().format(flightSegment.arrival.arrivalDateTime)

    val arrivalAirportCode = arrival@ flightSegment.arrival.arrivalAirportCode.insertZeroWidthSpaces()
    val arrivalAirportLocationName = arrival@ with(flightSegment.arrival) {
        // Same terminal rule as departure, applied to the arrival name and code.
        if (terminal.isNullOrBlank()) {
            context.getString(
                StringResources.accessibility_flight_timeline_location_name,
                arrivalLocationName,
                arrivalAirportCode
            )
        } else {
            context.getString(
                StringResources.accessibility_flight_timeline_location_name_terminal,
                arrivalLocationName,
                arrivalAirportCode,
                context.getString(
                    StringResources.flight_terminal,
                    terminal
                )
            )
        }
    }

    // A zero offset selects the same-day format; for example an offset of -1 picks the
    // days-earlier plural with quantity 1.
    val flightArrival = if (flightSegment.dayOffset != 0) {
        // Positive offsets use the days-later plural and negative ones the days-earlier plural.
        // The offset's magnitude is passed both as the plural quantity and as the format argument.
        val numberOfDays = if (flightSegment.dayOffset > 0) {
            context.resources.getQuantityString(
                StringResources2.accessibility_days_later,
                flightSegment.dayOffset,
                flightSegment.dayOffset
            )
        } else context.resources.getQuantityString(
            StringResources2.accessibility_days_earlier,
            -flightSegment.dayOffset,
            -flightSegment.dayOffset
        )
        // The day phrase is the first argument, ahead of the location and time.
        context.getString(
            StringResources.accessibility_flight_arrival_other_day,
            numberOfDays,
            arrivalAirportLocationName,
            arrivalTime
        )
    } else {
        context.getString(
            StringResources.accessibility_flight_arrival_same_day,
            arrivalAirportLocationName,
            arrivalTime
        )
    }

    val duration = flightSegment.duration.toHourAndMinuteText(context)

    // With no stops this stays null, so the final text gets no stop section and no extra newline.
    val stops = if (flightSegment.stops.isEmpty()) {
        null
    } else {
        buildString {
            // Each stop becomes one line built from its duration text and its stop place.
            flightSegment.stops.forEach { stop ->
                append(
                    context.getString(
                        StringResources.flight_detail_timeline_stop,
                        stop.duration.toHourAndMinuteText(context, false),
                        stop.stopPlace
                    )
                )
                append('\n')
            }
        }
    }

    return buildString {
        append(flightTitle)
        append('\n')
        append(flightDeparture)
        append('\n')
        append(flightArrival)
        append('\n')
        append(duration)
        append('\n')
        if (stops != null) {
            append(stops)
            append('\n')
        }
    }
}
