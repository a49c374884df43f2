/*
 * Holds one availability result and derives views from it that are computed once, on first read.
 * segments flattens the non-connecting options and then the connecting ones. The airport lists are
 * built from segments, and the selected calendar entry is found from the option lists.
 */
package unnamed

public data class Availability(
    public val calendarEntries: List<CalendarEntry>,
    public val nonConnectingFlightOptions: List<FlightOptionWrapper>,
    public val connectingFlightOptions: List<FlightOptionWrapper>,
    public val isTaxInclusive: String,
    public val supplementaryInformation: List<SupplementaryInformation>,
    public val legalDisclaimerCollapsedMessage: CharSequence,
    public val legalDisclaimerExpandedMessage: CharSequence,
) {

    /**
     * Lazy body properties are not constructor parameters, so they are left out of equals,
     * hashCode and copy.
     */
    val segments: List<FlightOption> by lazy { collectSegments() }
    val airports: List<ArrivalAirport> by lazy { collectUniqueAirports() }
    val airportCodes: List<DepartureAirport> by lazy { collectUniqueAirportCodes() }
    val selectedCalendarEntry: CalendarEntry by lazy { findSelectedCalendarEntry() }

    private fun collectSegments(): List<FlightOption> = (
        nonConnectingFlightOptions +
            connectingFlightOptions
        ).flatMap(FlightOptionWrapper::flightOptions)

    /**
     * distinctBy keeps the first departure seen for each airport code, in segment order.
     */
    private fun collectUniqueAirportCodes(): List<DepartureAirport> = segments
        .map { it.firstSegment.departure }
        .distinctBy { it.airportCode }

    private fun collectUniqueAirports(): List<ArrivalAirport> = segments
        .map { it.lastSegment.arrival }
        .distinctBy { it.airportCode }

    // Uses the first connecting option if any, otherwise the first non-connecting one.
    private fun findSelectedCalendarEntry(): CalendarEntry {
        // Throws NoSuchElementException if both lists are empty, the chosen wrapper has no
        // options, or no entry matches the date.
        val wrapper = connectingFlightOptions.firstOrNull()
            ?: nonConnectingFlightOptions.first()
        val selectedDate = wrapper.flightOptions.first().overallDepartureTime.toLocalDate()
        return calendarEntries.first { selectedDate == it.date }
    }
}
