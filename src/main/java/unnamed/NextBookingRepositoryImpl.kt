/*
 * Assembles the user's bookings and flights from one of two sources, and adds live timing data to
 * a chosen flight. Each query first reads isRetrievePath. When it is true, the query loads booking
 * records through retrieveBookingsRepository; otherwise it reads the upcoming and past lists of
 * bookingsManagerFacade. On both paths every flight segment passes through toBookingFlight, which
 * sets check-in window flags against now(). getFlight and getNextFlight then pass the chosen
 * FlightBooking through withRtad, which calls loadRealTimeData against rtadFlightRepository.
 * currentBooking and realTimeState are mutable state kept on the instance between calls, so a
 * failed refresh of the same booking can reuse the last good result.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.BookingRecord
import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.common.model.bookings.local.FullName
import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn
import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber
import java.time.Duration
import java.time.OffsetDateTime
import javax.inject.Provider
import kotlinx.coroutines.runBlocking

/**
 * The clock is injected as now, so the arrival filters and check-in flags all compare against
 * whatever time source the caller supplies. The passenger repository sits behind a Provider and is
 * obtained through get() only when a passenger list is requested.
 */
internal class NextBookingRepositoryImpl(
    private val bookingsManagerFacade: BookingManager,
    private val allPaxManagerFacade: Provider<MobileCheckInPassengerRepository>,
    private val rtadFlightRepository: RtadFlightRepository,
    private val featureFlags: FeatureFlags,
    private val now: () -> OffsetDateTime,
    private val retrieveBookingsRepository: RetrieveBookingsRepository,
) : NextBookingRepository {
    /**
     * Written only by loadRealTimeData, and only when both matching legs are found. withRtad
     * compares it with == to decide whether a failed fetch may reuse realTimeState.
     */
    private var currentBooking: FlightBooking? = null
    /**
     * The last complete real-time result, kept as a pair with currentBooking; loadRealTimeData
     * replaces it only on a full leg match.
     */
    private var realTimeState: FlightTimesResult = FlightTimesResult.Loading

    /**
     * The retrieve-bookings service answers a signed-in member only: a booking found by its
     * reference (a single-booking login) is read from the bookings manager, as with the flag off.
     */
    private val isRetrievePath: Boolean
        get() = featureFlags.isDirectDebitEnabled && !CheckInHelper.canUseAccountFeatureV()

    /**
     * isRetrievePath selects the data source. The retrieve path fixes companyId to "1A", while
     * the legacy path takes it from the booking reference.
     */
    override suspend fun getUpcomingBookings(forceRefresh: Boolean): List<Booking> = if (isRetrievePath) {
        // A null response or a missing summary gives an empty list. A record whose itinerary has
        // null or no segments makes flights null through takeIf, so mapNotNull drops that record.
        retrieveBookingsRepository.retrieveUpcomingBookings(forceRefresh)?.bookingSummary?.bookingRecords.orEmpty().mapNotNull { bookingRecord3 ->
            val flights = bookingRecord3.getItinerary().flightSegments
                ?.map {
                    // The last two arguments are positional and map to toBookingFlight's mmbCode
                    // and hasFrequentFlyerNumber.
                    it.toBookingFlight(
                        companyId = "1A",
                        isGroupBooking = bookingRecord3.isGroupBooking,
                        bookingRecord3.getMmbCode(),
                        bookingRecord3.hasFrequentFlyerNumber,
                    )
                }
                ?.sortedBy { it.departureDate }
                ?.takeIf { it.isNotEmpty() }

            // Example: a record with segments departing at 10:00 and 08:00 becomes one Booking
            // whose flights list the 08:00 flight first. The passenger is rebuilt from the
            // record's passenger names and age category.
            flights?.let { flights1 ->
                Booking(
                    bookingRecord3.getBookingReference(),
                    passenger = PassengerForMobileCheckIn(
                        passengerName = FullName(
                            firstName = bookingRecord3.passenger.firstName,
                            lastName = bookingRecord3.passenger.lastName,
                        ),
                        ageCategory = bookingRecord3.passenger.ageCategory,
                    ),
                    flightBookings = flights1,
                )
            }
        }
    } else {
        // The frequent-flyer flag is true only when the first customer role carries a user name or
        // membership card number. A null or empty role list gives false.
        bookingsManagerFacade.upcomingBookings.mapNotNull { record ->
            val flights = record.itinerary
                ?.flightSegments
                ?.map { segment ->
                    segment.toBookingFlight(
                        companyId = record.bookingReference?.companyID,
                        isGroupBooking = record.isGroupBooking,
                        record.webEncryptionCodeParameter,
                        record.customerRole?.firstOrNull()?.userNameOrMembershipCardNumber != null,
                    )
                }
                ?.sortedBy { it.departureDate }
                ?.takeIf { it.isNotEmpty() }
            // Precondition: every record that has flights must have both bookingReference and its
            // referenceID set, because !! throws otherwise and the whole call fails.
            flights?.let {
                Booking(
                    bookingReference = record.bookingReference!!.referenceID!!,
                    passenger = record.mobilePassenger,
                    flightBookings = it,
                )
            }
        }
    }

    /**
     * Mirrors getUpcomingBookings, but takes no forceRefresh argument. It also neither sorts
     * flights nor drops an empty segment list, so a record with zero segments still yields a
     * Booking with an empty flights list; only a null segment list drops the record.
     */
    override suspend fun getPastBookings(): List<Booking> = if (isRetrievePath) {
        retrieveBookingsRepository
            .retrievePastBookings()
            ?.bookingSummary
            ?.bookingRecords
            .orEmpty()
            .mapNotNull { bookingRecord3 ->
                val flights: List<FlightBooking>? = bookingRecord3.getItinerary().flightSegments
                    ?.map {
                        it.toBookingFlight(
                            companyId = "1A",
                            isGroupBooking = bookingRecord3.isGroupBooking,
                            bookingRecord3.getMmbCode(),
                            bookingRecord3.hasFrequentFlyerNumber,
                        )
                    }

                flights?.let { flights1 ->
                    Booking(
                        bookingRecord3.getBookingReference(),
                        passenger = PassengerForMobileCheckIn(
                            passengerName = FullName(
                                firstName = bookingRecord3.passenger.firstName,
                                lastName = bookingRecord3.passenger.lastName,
                            ),
                            ageCategory = bookingRecord3.passenger.ageCategory,
                        ),
                        flightBookings = flights1,
                    )
                }
            }
    } else {
        bookingsManagerFacade.pastBookings.mapNotNull { record ->
            val flights = record.itinerary
                ?.flightSegments
                ?.map { segment ->
                    segment.toBookingFlight(
                        companyId = record.bookingReference?.companyID,
                        isGroupBooking = record.isGroupBooking,
                        record.webEncryptionCodeParameter,
                        record.customerRole?.firstOrNull()?.userNameOrMembershipCardNumber != null,
                    )
                }
            // Flights keep the itinerary's segment order here, because no sortedBy is applied.
            flights?.let {
                Booking(
                    bookingReference = record.bookingReference!!.referenceID!!,
                    passenger = record.mobilePassenger,
                    flightBookings = it,
                )
            }
        }
    }

    /**
     * Builds every flight from both upcoming and past bookings, then keeps those whose
     * bookingReference equals the argument exactly. An unknown reference gives an empty list.
     */
    override suspend fun getFlightsForBooking(bookingReference: String): List<FlightBooking> = getAllFlights().filter { it.bookingReference == bookingReference }

    /**
     * Finds the flight through getFlight, which also makes a real-time request, then asks the
     * passenger repository for that booking reference and flight id. Returns null when no flight
     * matches or the flight has no booking reference.
     */
    override suspend fun getFlightPax(flightId: String): List<PassengerForMobileCheckIn>? {
        val booking = getFlight(flightId)?.booking
        val bookingRef = booking?.bookingReference ?: return null
        return allPaxManagerFacade.get().fetchPassengers(
            bookingRef,
            booking.flightId,
        )
    }

    /**
     * Unlike getUpcomingBookings, this flattens every segment of every upcoming record, keeps only
     * flights arriving strictly after now(), and sorts by departure. Example: at 12:00, a flight
     * that arrived at 11:00 is dropped even though its booking is still listed as upcoming.
     */
    override suspend fun getUpcomingFlights(): List<FlightBooking> {
        val myFlights = mutableListOf<FlightBooking>()
        if (!isRetrievePath) {
            val bookings = bookingsManagerFacade.upcomingBookings
            bookings.forEach { booking: BookingRecord ->
                booking.itinerary?.flightSegments?.let {
                    myFlights.addAll(
                        it.map { segment ->
                            segment.toBookingFlight(
                                companyId = booking.bookingReference?.companyID,
                                isGroupBooking = booking.isGroupBooking,
                                booking.webEncryptionCodeParameter,
                                booking.customerRole?.firstOrNull()?.userNameOrMembershipCardNumber != null,
                            )
                        },
                    )
                }
            }
        } else {
            // Called with no argument, so forceRefresh takes the repository's default.
            retrieveBookingsRepository.retrieveUpcomingBookings()?.bookingSummary?.bookingRecords.orEmpty().forEach { booking ->
                booking.getItinerary().flightSegments?.forEach { flightSegment ->
                    myFlights.add(
                        flightSegment.toBookingFlight(
                            "1A",
                            booking.isGroupBooking,
                            booking.getMmbCode(),
                            booking.hasFrequentFlyerNumber,
                        ),
                    )
                }
            }
        }
        // The comparison is strict, so a flight whose arrival equals now() is excluded.
        return myFlights.filter { it.arrivalDate > now() }.sortedBy { it.departureDate }
    }

    /**
     * Searches the combined upcoming and past flights in departure order and returns the first
     * whose flightId matches, or null.
     */
    override suspend fun getBooking(flightId: String): FlightBooking? = getAllFlights().firstOrNull { it.flightId == flightId }

    /**
     * Lets non-suspending callers use loadPassengerName by blocking the current thread with
     * runBlocking until the lookup finishes.
     */
    override fun getLeadPaxBlocking(flightId: String): FullName? = runBlocking { loadPassengerName(flightId) }

    /**
     * Gathers flights from both upcoming and past bookings of the selected source, with no arrival
     * filter, so flights already flown stay in the result.
     */
    override suspend fun getAllFlights(): List<FlightBooking> {
        val myFlights = mutableListOf<FlightBooking>()

        if (!isRetrievePath) {
            val bookings = bookingsManagerFacade.upcomingBookings + bookingsManagerFacade.pastBookings

            bookings.forEach { booking ->
                booking.itinerary?.flightSegments?.let {
                    myFlights.addAll(
                        it.map { segment ->
                            segment.toBookingFlight(
                                companyId = booking.bookingReference?.companyID,
                                isGroupBooking = booking.isGroupBooking,
                                booking.webEncryptionCodeParameter,
                                booking.customerRole?.firstOrNull()?.userNameOrMembershipCardNumber != null,
                            )
                        },
                    )
                }
            }
        } else {
            // Two requests made one after the other; a null result from either one adds nothing to
            // the list instead of failing the call.
            val upcomingBookings = retrieveBookingsRepository.retrieveUpcomingBookings()?.bookingSummary?.bookingRecords.orEmpty()
            val pastBookings = retrieveBookingsRepository.retrievePastBookings()?.bookingSummary?.bookingRecords.orEmpty()
            (upcomingBookings + pastBookings).forEach { booking ->
                booking.getItinerary().flightSegments?.forEach { flightSegment ->
                    myFlights.add(
                        flightSegment.toBookingFlight(
                            "1A",
                            booking.isGroupBooking,
                            booking.getMmbCode(),
                            booking.hasFrequentFlyerNumber,
                        ),
                    )
                }
            }
        }
        // Ordered by departure only; unlike getUpcomingBookings, no booking grouping is kept here.
        return myFlights.sortedBy { it.departureDate }
    }

    /**
     * Reads bookingsManagerFacade whatever isRetrievePath says, and only its upcoming bookings. A
     * record matches when exactly one of its segments has this segmentId; the first such record
     * supplies the passenger name, otherwise the result is null.
     */
    override suspend fun loadPassengerName(flightId: String): FullName? {
        val record = bookingsManagerFacade.upcomingBookings.find { booking ->
            booking.itinerary?.flightSegments?.filter { segment ->
                segment.segmentId == flightId
            }?.size == 1
        }
        return record?.mobilePassenger?.passengerName
    }

    /**
     * Takes the first upcoming booking, in source order, that still has a flight arriving after
     * now; bookings are not sorted before this choice.
     */
    override suspend fun getNextBooking(): ZZServiceInfo? = upcomingBookingResults().firstOrNull { it.flights.isNotEmpty() }

    /**
     * The booking that holds the flight with this id among its flights still to come, with its
     * flights from that one on, so that booking is that flight.
     */
    override suspend fun getNextBookingForFlight(flightNumber: String): ZZServiceInfo? =
        upcomingBookingResults().firstOrNull { result -> result.flights.any { it.flightId == flightNumber } }
            ?.let { result -> result.copy(flights = result.flights.dropWhile { it.flightId != flightNumber }) }

    /** Each upcoming booking with its flights that arrive after now. */
    private suspend fun upcomingBookingResults(): List<ZZServiceInfo> {
        // Builds one entry per upcoming booking, in source order, including bookings whose flights
        // have all arrived; those get an empty flights list.
        val bookingResults = mutableListOf<ZZServiceInfo>()
        if (!isRetrievePath) {
            bookingsManagerFacade.upcomingBookings.forEach {
                // Segments are filtered before conversion, so toBookingFlight runs only on the
                // segments that are kept. The arrival time is parsed separately here and again
                // inside toBookingFlight.
                val flights = it
                    .itinerary
                    ?.flightSegments
                    ?.filter { flight ->
                        val arrivalDate: OffsetDateTime? = OffsetDateTime.parse(flight.arrivalDateTimeAsString)
                        arrivalDate != null && arrivalDate > now()
                    }
                    ?.map { segment ->
                        segment.toBookingFlight(
                            companyId = it.bookingReference?.companyID,
                            isGroupBooking = it.isGroupBooking,
                            it.webEncryptionCodeParameter,
                            it.customerRole?.firstOrNull()?.userNameOrMembershipCardNumber != null,
                        )
                    }
                    ?: emptyList()

                // A booking with no future flights is still added with an empty list.
                // getNextBooking skips such entries through its isNotEmpty check.
                bookingResults += ZZServiceInfo(
                    flights = flights,
                    isGroupBooking = it.isGroupBooking,
                    passenger = it.mobilePassenger,
                )
            }
        } else {
            // Same filtering as the legacy branch. The companyId is fixed to "1A", and the
            // passenger is rebuilt from the record's names and age category.
            retrieveBookingsRepository.retrieveUpcomingBookings()?.bookingSummary?.bookingRecords.orEmpty().forEach { booking ->
                val flights = booking.getItinerary().flightSegments
                    ?.filter { flight ->
                        val arrivalDate: OffsetDateTime? = OffsetDateTime.parse(flight.arrivalDateTimeAsString)
                        arrivalDate != null && arrivalDate > now()
                    }
                    ?.map {
                        it.toBookingFlight(
                            "1A",
                            booking.isGroupBooking,
                            booking.getMmbCode(),
                            booking.hasFrequentFlyerNumber,
                        )
                    }
                    ?: emptyList()

                bookingResults += ZZServiceInfo(
                    flights = flights,
                    isGroupBooking = booking.isGroupBooking,
                    passenger = PassengerForMobileCheckIn(
                        passengerName = FullName(
                            firstName = booking.passenger.firstName,
                            lastName = booking.passenger.lastName,
                        ),
                        ageCategory = booking.passenger.ageCategory,
                    ),
                )
            }
        }

        return bookingResults
    }

    /**
     * Goes through getAllFlights, so a flight id from a past booking also resolves, and then
     * attaches real-time data.
     */
    override suspend fun getFlight(flightId: String): NextBookingResponse? = getBooking(flightId)?.withRtad()

    /**
     * Returns null when no upcoming booking has a flight still to arrive; otherwise it attaches
     * real-time data through withRtad.
     */
    override suspend fun getNextFlight(): NextBookingResponse? = getNextBooking()?.booking?.withRtad()

    /**
     * The same passenger lookup as getFlightPax, but for the flight chosen by getNextFlight; it
     * also makes a real-time request along the way.
     */
    override suspend fun getNextFlightPax(): List<PassengerForMobileCheckIn>? {
        val booking = getNextFlight()?.booking
        val bookingRef = booking?.bookingReference ?: return null
        return allPaxManagerFacade
            .get()
            .fetchPassengers(bookingRef, booking.flightId)
    }

    /**
     * Skips the network call for a booking already marked cancelled and reports Loading. When a
     * fetch throws, the result depends on whether this booking equals currentBooking: if so, the
     * stored state is reused; if not, a Failure wrapping the exception is returned.
     */
    private suspend fun FlightBooking.withRtad(): NextBookingResponse {
        val latestRtad = try {
            if (!isFlightCancelled) {
                loadRealTimeData(this)
            } else {
                FlightTimesResult.Loading
            }
        } catch (e: Exception) {
            // Keep the last known real-time state when refreshing the same booking fails
            if (currentBooking == this) {
                realTimeState
            } else {
                FlightTimesResult.Failure(e)
            }
        }

        // A real-time CANCELLED status overrides the booking: it is returned with
        // isFlightCancelled set, and the check-in times are replaced by Loading.
        return when {
            (latestRtad is FlightTimesResult.Success && latestRtad.arrivalStatus == RtadStatus.CANCELLED) -> NextBookingResponse(
                booking = this.copy(isFlightCancelled = true),
                realTimeData = FlightTimesResult.Loading,
            )

            else -> NextBookingResponse(
                booking = this,
                realTimeData = latestRtad,
            )
        }
    }

    /**
     * Queries by the booking's carrier and local departure date as a departure lookup. A null
     * response gives Loading and leaves the stored state untouched.
     */
    private suspend fun loadRealTimeData(booking: FlightBooking): FlightTimesResult {
        val flightDataResponse = rtadFlightRepository.getRtadFlight(
            carrier = booking.carrier,
            arrivalOrDeparture = RtadFlightType.RTAD_DEPARTURE,
            date = booking.departureDate.toLocalDate(),
        ) ?: return FlightTimesResult.Loading

        // The names cross over. The leg leaving the booking's origin (findArrivingFlight) is
        // passed to buildRtadStatus as departingFlight, and the leg into the booking's destination
        // as arrivalFlight. Departure times therefore come from the origin leg and arrival times
        // from the destination leg.
        val findArrivingFlight = flightDataResponse.findArrivingFlight(booking)
        val findDepartingFlight = flightDataResponse.findDepartingFlight(booking)
        // Example: a single leg from A to B matches both searches, its origin equals both
        // reference origins, so the count is 0 and viaCityCode stays null.
        val numberOfConnectingFlights = flightDataResponse.countConnectingStops(findDepartingFlight, findArrivingFlight)

        // The shared state changes only when both legs are found. A partial match returns Loading
        // without overwriting an earlier complete result.
        if (findArrivingFlight != null && findDepartingFlight != null) {
            currentBooking = booking
            realTimeState = buildRtadStatus(findArrivingFlight, findDepartingFlight, numberOfConnectingFlights)
            return realTimeState
        }

        return FlightTimesResult.Loading
    }

    /**
     * Takes the first leg, in the response's order, whose current origin airport code equals the
     * booking's departure airport code.
     */
    private fun RtadFlight2.findArrivingFlight(flightSegment: FlightBooking): FlightLeg2? = flightLeg.firstOrNull { flightLeg ->
        flightSegment.departureAirportCode == flightLeg.currentOrigin.airport.airportCode?.code
    }

    /**
     * Takes the first leg, in the response's order, whose current destination airport code equals
     * the booking's arrival airport code.
     */
    private fun RtadFlight2.findDepartingFlight(flightSegment: FlightBooking): FlightLeg2? = flightLeg.firstOrNull { flightLeg ->
        flightSegment.arrivalAirportCode == flightLeg.currentDestination.airport.airportCode?.code
    }

    // Counts the legs whose origin is not shared with both the departing and the arrival flight
    private fun RtadFlight2.countConnectingStops(
        departingFlight: FlightLeg2?,
        arrivalFlight: FlightLeg2?,
    ): Int = flightLeg.count { flightLeg ->
        !(
            flightLeg.currentOrigin.airport.airportCode?.code == departingFlight?.currentOrigin?.airport?.airportCode?.code &&
                flightLeg.currentOrigin.airport.airportCode?.code == arrivalFlight?.currentOrigin?.airport?.airportCode?.code
            )
    }

    /**
     * departingFlight supplies the departure timings, gate, departure status and aircraft;
     * arrivalFlight supplies the arrival timings and arrival status. Each timing uses its local
     * value. The gate is the first one listed at departingFlight's current destination.
     * viaCityCode is arrivalFlight's origin city only when numberOfStops is at least 1; for
     * example, 0 stops gives null.
     */
    private fun buildRtadStatus(
        departingFlight: FlightLeg2,
        arrivalFlight: FlightLeg2,
        numberOfStops: Int,
    ) = FlightTimesResult.Success(
        scheduledDepartureDateTime = departingFlight.legTimings.scheduledDepartureDateTime?.local,
        estimatedDepartureDateTime = departingFlight.legTimings.estimatedDepartureDateTime?.local,
        actualDepartureDateTime = departingFlight.legTimings.actualDepartureDateTime?.local,
        scheduledArrivalDateTime = arrivalFlight.legTimings.scheduledArrivalDateTime?.local,
        estimatedArrivalDateTime = arrivalFlight.legTimings.estimatedArrivalDateTime?.local,
        actualArrivalDateTime = arrivalFlight.legTimings.actualArrivalDateTime?.local,
        gateNumber = departingFlight.currentDestination.gates.firstOrNull()?.gateNumber,
        gateStatus = departingFlight.currentDestination.gates.firstOrNull()?.gateStatus,
        departureStatus = departingFlight.legStatus?.departure,
        arrivalStatus = arrivalFlight.legStatus?.arrival,
        departureAircraftCode = departingFlight.aircraftForFlightLeg,
        numberOfStops = numberOfStops,
        viaCityCode = if (numberOfStops < 1) null else arrivalFlight.currentOrigin.city?.cityCode,
    )

    /**
     * Turns a stored segment into a FlightBooking, parsing both timestamps with
     * OffsetDateTime.parse, which throws on text it cannot parse. Check-in counts as open once
     * departure minus 24 hours is before now(), and as closed once departure minus 1 hour is.
     * Example: for a departure at 18:00, now at 17:30 the same day gives both true, and now at
     * 10:00 the day before gives both false.
     */
    private fun FlightSegment.toBookingFlight(
        companyId: String?,
        isGroupBooking: Boolean,
        mmbCode: String?,
        hasFrequentFlyerNumber: Boolean,
    ) = FlightBooking(
        flightId = segmentId,
        departureAirportCode = departureAirportCode,
        departureAirportName = departureAirportName,
        departureTerminal = departureTerminal,
        departureCityName = departureCountryCode,
        arrivalDate = OffsetDateTime.parse(arrivalDateTimeAsString),
        departureDate = OffsetDateTime.parse(departureDateTimeAsString),
        arrivalAirportCode = arrivalAirportCode,
        arrivalAirportName = arrivalAirportName,
        arrivalTerminal = arrivalTerminal,
        arrivalCityCode = arrivalCityCode,
        arrivalCityName = arrivalCountryCode,
        carrier = Carrier(
            marketingCarrierCode = marketedCarrierCode?.let { CarrierCode(it) },
            marketingFlightNumber = marketedSuffix?.let {
                // The marketing flight number is built from marketedSuffix alone, without the
                // carrier code. Each carrier part is wrapped only when present and otherwise stays
                // null.
                FlightNumber(
                    it,
                )
            },
            operatingCarrierCode = operatedCarrierCode?.let {
                CarrierCode(it)
            },
            operatingFlightNumber = operatedSuffix?.let { FlightNumber(it) },
            operatingCarrierName = operatedFlight?.carrierName,
        ),
        bookingReference = bookingReference,
        companyId = companyId,
        bookingStatusCode = statusCode,
        ticketNumber = ticketNumber,
        isETicket = isTicketIssued(),
        disruptionStatus = disruptionStatus,
        isFlightCancelled = disruptionStatus == BookingImpactType.Cancelled,
        isFlightDowngraded = disruptionStatus == BookingImpactType.CabinDowngrade,
        isAfterCheckInOpenTime = OffsetDateTime.parse(departureDateTimeAsString).minus(ONE_DAY) < now(),
        isAfterCheckInCloseTime = OffsetDateTime.parse(departureDateTimeAsString).minus(ONE_HOUR) < now(),
        isGroupBooking = isGroupBooking,
        isOperatedByHomeCarrier = isOperatedByGroupCarrier,
        mmbCode = mmbCode,
        flightDuration = duration,
        cabinName = cabinName,
        hasFrequentFlyerNumber = hasFrequentFlyerNumber,
        legacyFlightSegment = this,
    )

    /**
     * Fixed Durations for the check-in window. Subtracting them from an OffsetDateTime removes
     * exact hours, so ONE_DAY is always 24 hours regardless of calendar changes.
     */
    companion object {
        private val ONE_HOUR = Duration.ofHours(1)
        private val ONE_DAY = Duration.ofHours(24)
    }
}
