package unnamed

/**
 * What the availability results screen shows for the segment being chosen: its journey type and
 * route, the outbound flight already chosen (inbound only), the flight options and messages for
 * the search date, and the calendar entries around it.
 */
data class SegmentDetail(
    val segmentType: JourneyType,
    val segmentLocations: SegmentLocations?,
    val outboundData: CompletedAvailabilitySegment?,
    val taxMessage: String?,
    val options: GroupedFlightOptions?,
    val warnings: List<String>,
    val searchEntry: CalendarEntry,
    val entries: List<CalendarEntry>,
    val legalDisclaimerCollapsedMessage: CharSequence?,
    val legalDisclaimerExpandedMessage: CharSequence?,
    val alternateInfo: AlternateInfo?
)
