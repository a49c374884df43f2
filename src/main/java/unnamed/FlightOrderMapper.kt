package unnamed

import androidx.compose.runtime.internal.StabilityInferred
import com.ba.mobile.common.model.selling.network.BasicFlight
import com.ba.mobile.common.model.selling.network.Cabin
import com.ba.mobile.common.model.selling.network.FlightAvailability
import com.ba.mobile.common.model.selling.network.FlightQuote
import com.ba.mobile.common.model.selling.network.FullFlight
import com.ba.mobile.common.model.selling.network.FullFlightSegment
import com.ba.mobile.common.model.selling.network.SegmentDetails
import com.ba.mobile.common.model.shared.FlightNumber
import com.ba.mobile.connect.json.nfs.availability.CabinCombination
import com.ba.mobile.connect.json.nfs.availability.CurrencyDetails
import com.ba.mobile.connect.json.nfs.availability.FlightOrderLine
import java.math.BigInteger
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * Maps completed availability segments onto the flight selections held by [AvailabilitySession].
 */
@StabilityInferred(parameters = 1)
class FlightOrderMapper : FlightSellingAvailabilityManagerFacade {

    /**
     * @return the transaction id key of the outbound flight selection
     */
    override fun getTransactionIdKey(): String = AvailabilitySession.getSession(false).transactionId

    /**
     * Adds the completed segments to the outbound and, if present, return flight selections.
     *
     * @param completedSegments The completed segments; the first is outbound, the last is the return
     */
    override fun submitCompletedSegments(completedSegments: List<CompletedAvailabilitySegment>) {

        // Initialise the session
        AvailabilitySession.initialise()

        // Get outbound booking information
        val outboundFlightSelection = AvailabilitySession.getSession(false)

        // Add outbound flight order lines
        addSegmentOrderLines(
            flightSelection = outboundFlightSelection,
            segmentSelection = completedSegments.first(),
            isOutboundFlight = true
        )

        // first() throws on an empty list, so at least one segment is required. With one segment
        // no return selection is touched; with more than two, segments between the first and the
        // last are not mapped.
        if (completedSegments.size > 1) {

            // Get return flight selection
            val inboundFlightSelection = AvailabilitySession.getSession(true)

            // Add return flight order lines
            addSegmentOrderLines(
                flightSelection = inboundFlightSelection,
                segmentSelection = completedSegments.last(),
                isOutboundFlight = false
            )
        }

        // Runs once, on the outbound selection only, after both selections have been filled.
        outboundFlightSelection.refreshSessionToken()
    }

    /**
     * Maps the currency of the segment's first offer total into the flight selection model.
     *
     * @param flightSelection The flight selection model to map to
     * @param segmentSelection The completed availability segment
     */
    private fun addCurrencyDetails(
        flightSelection: FlightSegmentSelection,
        segmentSelection: CompletedAvailabilitySegment
    ) {

        // Map currency details onto existing flight selection model
        val currencyDetails = CurrencyDetails().apply {

            // Only the first calendar entry's currency is used. This throws if calendarEntries is empty.
            val selectedOfferTotal = segmentSelection.availability.calendarEntries[0]
            val selectedCurrency = selectedOfferTotal.currency

            // Provide currency details
            this.currencyCode = selectedCurrency.currencyCode
            this.currencyName = selectedCurrency.displayName
            this.currencySymbol = selectedCurrency.symbol
            this.decimalPlaces = selectedCurrency.defaultFractionDigits
        }

        // Add converted currency details to flight selection model
        flightSelection.currencyDetails = currencyDetails
    }

    /**
     * Maps the provided segment selection into the existing flight selection model
     *
     * @param flightSelection The flight selection model to map to
     * @param segmentSelection The completed availability segment
     * @param isOutboundFlight Whether the segment is for an outbound or return flight
     */
    private fun addSegmentOrderLines(
        flightSelection: FlightSegmentSelection,
        segmentSelection: CompletedAvailabilitySegment,
        isOutboundFlight: Boolean
    ) {

        // Create search result model
        val searchResult = FlightSelection()

        // Map each flight segment of the selected option to a full flight segment
        segmentSelection.option.flightConnections.filterIsInstance<FlightSegment2>().map {

            // Get basic flight details from the segment
            val basicFlight = toBasicFlight(it)

            // Find the leg info matching the segment's marketing flight number
            val flightLegInfo = segmentSelection.option.flightLegInfo.firstOrNull { legInfo ->
                FlightNumber.equalCodes(it.marketingCarrier.flightNumber.code, legInfo.marketingFlightNumber.code)
            }

            // Get full flight details which include aircraft info from basic flight details
            val fullFlight = toFullFlight(
                segment = it,
                basicFlight = basicFlight,
                flightLegInfo = flightLegInfo
            )

            // This is the last expression of the lambda, so the list holds one FullFlightSegment
            // per FlightSegment2, in itinerary order. Other itinerary item types are dropped. When
            // no leg info matches the marketing flight number, the aircraft passed on is null.
            // Currency details are still set, and the order line is still built, when the list is
            // empty. Each call replaces the selection's searchResult and currencyDetails rather
            // than adding to them.
            toFullFlightSegment(
                segment = it,
                fullFlight = fullFlight,
                cabin = segmentSelection.cabin,
                isOutboundFlight = isOutboundFlight
            )

        }.also { searchResultFullFlights ->

            // Map currency details onto existing flight selection model
            addCurrencyDetails(
                flightSelection = flightSelection,
                segmentSelection = segmentSelection
            )

            // Provide flight order line with full flights available (if any) for this search result.
            searchResult.flightOrderLine = FlightOrderLine(
                segments = searchResultFullFlights,
                estimatedFlyingTime = segmentSelection.option.overallDuration,
                cabinSelection = CabinClass2.getByCabinCodeForFlightSelling(
                    segmentSelection.cabin.dominantCabin.value()
                )
            )

            // The chosen cabin with this leg's fare for the whole party, as availability showed it
            searchResult.cabinCombinations.add(
                CabinCombination(segmentSelection.cabin.lowestSegmentPrice, searchResult.flightOrderLine.cabinSelection, !isOutboundFlight)
            )
        }

        // Add search results onto existing flight selection model
        flightSelection.searchResult = searchResult
    }

    /**
     * Maps the provided flight segment to the [BasicFlight] model
     *
     * @param segment The flight segment to map
     */
    private fun toBasicFlight(
        segment: FlightSegment2
    ) = BasicFlight(
        segment.marketingCarrier.code.code,
        segment.marketingCarrier.flightNumber.code,
        null,
        segment.departure.airportCode.code,
        segment.departure.dateTime.formatUtc(),
        segment.arrival.airportCode.code,
        segment.arrival.dateTime?.formatUtc()
    )

    /**
     * Maps the provided flight segment and basic flight model to the [FullFlight] model
     */
    private fun toFullFlight(
        segment: FlightSegment2,
        basicFlight: BasicFlight,
        flightLegInfo: FlightLegInfo?
    ): FullFlight {
        // The stop count is the size of segment.stops, so an empty list gives 0 for a direct
        // flight. The departure day is the ISO day-of-week number, from 1 for Monday to 7 for
        // Sunday. The null, false and zero arguments are the same for every segment.
        return FullFlight(
            basicFlight,
            null,
            segment.departure.airportName,
            segment.arrival.airportName,
            segment.departure.cityCode.code,
            segment.arrival.cityCode.code,
            segment.departure.terminal,
            segment.arrival.terminal,
            segment.duration.toString(),
            null,
            flightLegInfo?.aircraft,
            segment.stops.size.toBigInteger(), // Number of stops
            segment.operatingCarrier.carrierName,
            // Fall back to the marketing airline when no operating airline is given
            segment.operatingCarrier.carrierCode.code.let { operatingAirline -> if (operatingAirline.isBlank()) segment.marketingCarrier.code.code else operatingAirline },
            segment.marketingCarrier.name,
            null,
            false,
            BigInteger.ZERO,
            BigInteger.ZERO,
            segment.departure.dateTime.dayOfWeek.value,
            false
        )
    }

    /**
     * Maps the provided flight segment, full flight and cabin model to the [FullFlightSegment] model
     */
    private fun toFullFlightSegment(
        segment: FlightSegment2,
        fullFlight: FullFlight,
        cabin: AvailableCabin,
        isOutboundFlight: Boolean
    ): FullFlightSegment {

        // Create flight quote
        val flightQuote = FlightQuote()

        // Map cabin details onto existing model
        val cabinClass = CabinClass4.fromValue(
            cabin.dominantCabin.value()
        )

        // Get cabin details from selected availability cabin
        val cabinDetails = Cabin(
            name = cabin.cabinName ?: "",
            code = cabinClass
        )

        // Create segment details which contains all relevant details on selected cabin
        SegmentDetails(
            cabin = cabinDetails,
            segmentReference = 0,
            sellingClass = cabin.sellingClass,
            fareBasisCode = "",
            isFareBreakPoint = false,
        ).also { segmentDetails ->

            // Create flight quote key from the cabin class
            val flightQuoteKey = CabinClass2.getByCabinCodeForFlightSelling(
                cabinClass.value()
            )

            // Add segment details onto quote
            flightQuote.addSegmentDetails(flightQuoteKey, segmentDetails)
        }

        // Create full flight segment which includes all segment and flight data as well as availability
        return FullFlightSegment(
            fullFlight = fullFlight,
            isNextDayDeparture = false,
            isAirportChangeRequired = false,
            flightAvailability = FlightAvailability(
                isAvailable = false,
                aircraftCabins = emptyList()
            ),
            flightQuote = flightQuote,
            cabin = cabinDetails,
            isOutbound = isOutboundFlight,
            baggageAllowance = null,
            additionalBaggageAllowance = null,
            infantTicketedBaggageAllowance = null,
            baggageDisplayInformation = null,
            baggageAttributes = null,
            mealAttributes = null,
        )
    }

    /**
     * Formats the date time as a UTC zoned date time string
     */
    private fun LocalDateTime.formatUtc(): String {
        // The local time is read as already being UTC, so no offset shift is applied.
        val utcDate = this.atZone(ZoneOffset.UTC)
        // Prints the ISO form with a trailing Z and no bracketed zone id, so a time of 09:30 ends
        // in "T09:30Z". Seconds are left out when both they and the nanos are zero.
        return utcDate.toString()
    }
}
