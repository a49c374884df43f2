package unnamed

import com.ba.mobile.selling.availability.domain.param.AvailabilitySearchParams
import com.ba.mobile.selling.availability.domain.param.FlightSegmentParams

/**
 * The state of one availability search, kept by AvailabilitySearchStore: it starts from the
 * search params that the availability screen is opened with. The journey's segments are chosen
 * in order: selectedFlights holds the segments chosen so far, previousSegments the results each
 * of them was chosen from, and currentSegment the results of the segment being chosen now.
 */
data class AvailabilitySearchState(
    val searchParams: AvailabilitySearchParams,
    val selectedFlights: List<CompletedAvailabilitySegment> = emptyList(),
    val currentSegment: AvailabilitySegmentData = AvailabilitySegmentData.NotLoaded,
    val previousSegments: List<AvailabilitySegmentData.Loaded> = emptyList(),
) {

    /**
     * Which segment is being chosen: the outbound of a one-way or return search, or the return
     * flight once the outbound is chosen. Anything else (all chosen, more than two segments) is
     * UNKNOWN.
     */
    fun journeyType(): JourneyType {
        val segmentCount = searchParams.flightSegments.size
        return when {
            segmentCount == 1 && selectedFlights.isEmpty() -> JourneyType.ONE_WAY_OUTBOUND
            segmentCount == 2 && selectedFlights.isEmpty() -> JourneyType.RETURN_OUTBOUND
            segmentCount == 2 && selectedFlights.size == 1 -> JourneyType.RETURN_INBOUND
            else -> JourneyType.UNKNOWN
        }
    }

    /** The searched route and date of the segment being chosen (the last one once all are chosen). */
    fun currentSearch(): FlightSegmentParams =
        searchParams.flightSegments[minOf(selectedFlights.size, searchParams.flightSegments.lastIndex)]

    /** Every segment is chosen, so the journey can be priced. */
    fun isFetchQuoteRequired(): Boolean = selectedFlights.size == searchParams.flightSegments.size

    /** The results of the segment being chosen are loaded. */
    fun hasResults(): Boolean = !isFetchQuoteRequired() && currentSegment is AvailabilitySegmentData.Loaded

    /**
     * An earlier segment is already chosen, so the route of the one being loaded is known and the
     * results screen can show it while loading.
     */
    fun isSegmentReady(): Boolean = selectedFlights.isNotEmpty()

    /** The results the outbound flight is chosen from. */
    fun outboundSegment(): AvailabilitySegmentData = previousSegments.firstOrNull() ?: currentSegment

    /** The results the last chosen segment was chosen from, if any segment is chosen. */
    fun lockedInSegment(): AvailabilitySegmentData.Loaded? = previousSegments.lastOrNull()

    /** The outbound results for a new outbound date, while the outbound is being chosen. */
    fun updateOutboundAvailability(
        segmentState: AvailabilitySegmentData.Loaded,
        outboundAvailabilityRequest: AvailabilitySearchParams,
    ) = copy(searchParams = outboundAvailabilityRequest, currentSegment = segmentState)

    /**
     * A new return date: the outbound results and the chosen outbound flight and cabin are those
     * for the new search, and the return results are those that follow that cabin (reloaded when
     * there are none).
     */
    fun updateAvailability(
        searchRequest: AvailabilitySearchParams,
        outboundAvailability: Availability,
        inboundAvailability: Availability?,
        outboundOption: FlightOption,
        outboundCabin: AvailableCabin,
    ): AvailabilitySearchState {
        val outbound = selectedFlights.first()
        val outboundSegment = previousSegments.first()
        val current = currentSegment
        return copy(
            searchParams = searchRequest,
            selectedFlights = listOf(
                outbound.copy(availability = outboundAvailability, option = outboundOption, cabin = outboundCabin)
            ) + selectedFlights.drop(1),
            previousSegments = listOf(outboundSegment.copy(availability = outboundAvailability)) + previousSegments.drop(1),
            currentSegment = if (inboundAvailability != null && current is AvailabilitySegmentData.Loaded) {
                current.copy(availability = inboundAvailability)
            } else {
                AvailabilitySegmentData.NotLoaded
            },
        )
    }

    /** The results of the segment being chosen have loaded. */
    fun segmentLoaded(segment: AvailabilitySegmentData.Loaded) = copy(currentSegment = segment)

    /** Completes the segment being chosen; the next one (if any) loads next. */
    fun applySelection(selectedFlight: CompletedAvailabilitySegment): AvailabilitySearchState {
        val segment = currentSegment as? AvailabilitySegmentData.Loaded ?: throw InternalStateException()
        return copy(
            selectedFlights = selectedFlights + selectedFlight,
            previousSegments = previousSegments + segment,
            currentSegment = AvailabilitySegmentData.NotLoaded,
        )
    }

    /** Drops the last chosen segment and shows again the results it was chosen from. */
    fun previousSegment(): AvailabilitySearchState {
        val segment = previousSegments.lastOrNull() ?: return this
        return copy(
            selectedFlights = selectedFlights.dropLast(1),
            previousSegments = previousSegments.dropLast(1),
            currentSegment = segment,
        )
    }

    /**
     * The fare quote is done with (loaded, failed or cancelled): the results of the last segment
     * show again, so that coming back to the screen starts from them.
     */
    fun fareQuoteLoaded(): AvailabilitySearchState = previousSegment()

    /** What the results screen shows for the segment being chosen; its results must be loaded. */
    fun toSegmentDetail(): SegmentDetail {
        val segment = currentSegment as? AvailabilitySegmentData.Loaded ?: throw InternalStateException()
        val availability = segment.availability
        val type = journeyType()
        return SegmentDetail(
            segmentType = type,
            segmentLocations = segment.segmentLocations,
            outboundData = if (type == JourneyType.RETURN_INBOUND) selectedFlights.first() else null,
            taxMessage = availability.isTaxInclusive,
            options = partitionAvailability(segment.segmentLocations, availability),
            warnings = availability.supplementaryInformation.map { it.text },
            searchEntry = availability.selectedCalendarEntry,
            entries = availability.calendarEntries,
            legalDisclaimerCollapsedMessage = availability.legalDisclaimerCollapsedMessage,
            legalDisclaimerExpandedMessage = availability.legalDisclaimerExpandedMessage,
            alternateInfo = alternateInfo(segment),
        )
    }

    /**
     * Set when an airport was searched and no flight leaves from it or lands at the searched
     * destination: the results then come from the airports around them.
     */
    private fun alternateInfo(segment: AvailabilitySegmentData.Loaded): AlternateInfo? {
        val locations = segment.segmentLocations
        val origins = segment.availability.airportCodes
        val destinations = segment.availability.airports
        if (!locations.searchOriginIsAirport || origins.isEmpty() || destinations.isEmpty()) return null
        val destinationCode = locations.destination.airportCode
        val originDiffers = origins.none { it.airportCode.code == locations.searchOriginCode }
        val destinationDiffers = destinations.none { it.airportCode.code == destinationCode }
        if (!originDiffers && !destinationDiffers) return null
        return AlternateInfo(
            searchOrigin = locations.origin.name,
            searchDestination = locations.destination.name,
            alternateOrigin = origins.first().airportName,
            alternateDestination = destinations.first().airportName,
            multipleAlternateOrigins = origins.size > 1,
            multipleAlternateDestinations = destinations.size > 1,
        )
    }
}
