/*
 * Builds OnlineCheckInData for a single passenger from a FlightBooking and passes it to
 * CheckInApplicabilityRepository to get check-in applicability or a checked-in passenger count.
 * The passenger name is loaded from NextBookingRepository by flight id, and account details fill
 * in missing parts. loadFlightBooking first returns null when departure lies beyond the check-in
 * window. updatePassengerName uses names supplied by the caller, and getPassengerCount always
 * sends forceAPIRefresh as false. Every path force-unwraps the booking's airport codes, status,
 * carrier code, flight number, reference and company id, so any of them being null throws.
 */
package unnamed

import com.ba.mobile.common.model.shared.AirportCode
import java.time.Duration
import java.time.OffsetDateTime

class RetrieveCheckInDataUseCaseImpl(
    private val checkInApplicabilityRepository: CheckInApplicabilityRepository,
    private val accountManagerFacade: AccountManagerFacade,
    private val nextBookingRepository: NextBookingRepository,
    private val featureFlags: BookingPreferences,
) : FlightBookingRepository {
    companion object {
        /**
         * Window used when featureFlags.isCheckInOpen() is true.
         */
        private val CHECK_IN_WINDOW = Duration.ofHours(24)
    }

    override suspend fun loadFlightBooking(flightBooking: FlightBooking, forceRefresh: Boolean): CheckInApplicability? {
        AppLogger.logger.info("RetrieveCheckInDataUseCase: invoke for ${flightBooking.bookingReference}")
        val passengerName = nextBookingRepository.loadPassengerName(flightBooking.flightId)
        // The title falls back to the account title only when the stored name has no first name; a
        // stored first name with no title gives an empty title.
        val title = passengerName?.title ?: if (passengerName?.firstName == null) accountManagerFacade.getTitle() else ""
        // First and last names fall back to the account values independently, so a stored first
        // name can pair with the account's last name.
        val firstName = passengerName?.firstName ?: accountManagerFacade.getFirstName()
        val lastName = passengerName?.lastName ?: accountManagerFacade.getLastName()
        AppLogger.logger.info("RetrieveCheckInDataUseCase: firstName='$firstName', lastName='$lastName'")

        val now = OffsetDateTime.now()
        val checkInWindow = if (featureFlags.isCheckInOpen()) CHECK_IN_WINDOW else Duration.ofHours(featureFlags.getPassengerCount().toLong())
        // A departure exactly at now plus the window is not after it, so it still goes on to the
        // repository.
        if (flightBooking.departureDate.isAfter(now.plus(checkInWindow))) {
            AppLogger.logger.info("RetrieveCheckInDataUseCase: outside check-in window")
            return null
        }

        // passengers holds one CustomerDetailParam with fixed false and null arguments;
        // isDepartureMoreThan24HoursAway negates the booking's isAfterCheckInOpenTime rather than
        // using the window computed above.
        val onlineCheckInData = OnlineCheckInData(
            passengers = listOf(CustomerDetailParam(title, firstName, lastName, false, null)),
            flightDetails = FlightDetailsParam(
                AirportCode(flightBooking.departureAirportCode!!),
                flightBooking.departureDate.toLocalDateTime(),
                AirportCode(flightBooking.arrivalAirportCode!!),
                flightBooking.bookingStatusCode!!,
                flightBooking.carrier.getCarrierCode()!!,
                flightBooking.carrier.getFlightNumber()!!,
            ),
            booking = BookingReferenceParam(flightBooking.bookingReference!!, flightBooking.companyId!!),
            navigationToMultiPassengerSeatSelectCapable = true,
            isDepartureMoreThan24HoursAway = !flightBooking.isAfterCheckInOpenTime,
            isCheckInOpen = featureFlags.isCheckInOpen(),
            forceAPIRefresh = forceRefresh,
        )

        AppLogger.logger.info("RetrieveCheckInDataUseCase: calling repository with param: $onlineCheckInData")
        // forceRefresh is passed both inside the data and as a separate argument.
        val result = checkInApplicabilityRepository.loadCheckInApplicability(onlineCheckInData, forceRefresh)
        return result
    }

    /**
     * Skips the name lookup and the window check, so it queries the repository even for departures
     * far in the future.
     */
    override suspend fun updatePassengerName(
        flightBooking: FlightBooking,
        title: String,
        firstName: String,
        lastName: String,
        forceRefresh: Boolean
    ): CheckInApplicability? {
        val onlineCheckInData = OnlineCheckInData(
            passengers = listOf(CustomerDetailParam(title, firstName, lastName, false, null)),
            flightDetails = FlightDetailsParam(
                AirportCode(flightBooking.departureAirportCode!!),
                flightBooking.departureDate.toLocalDateTime(),
                AirportCode(flightBooking.arrivalAirportCode!!),
                flightBooking.bookingStatusCode!!,
                flightBooking.carrier.getCarrierCode()!!,
                flightBooking.carrier.getFlightNumber()!!,
            ),
            booking = BookingReferenceParam(flightBooking.bookingReference!!, flightBooking.companyId!!),
            navigationToMultiPassengerSeatSelectCapable = true,
            isDepartureMoreThan24HoursAway = !flightBooking.isAfterCheckInOpenTime,
            isCheckInOpen = featureFlags.isCheckInOpen(),
            forceAPIRefresh = forceRefresh,
        )

        return checkInApplicabilityRepository.loadCheckInApplicability(onlineCheckInData, forceRefresh)
    }

    /**
     * Resolves the name the same way as loadFlightBooking but has no window check, and returns the
     * repository's checked-in passenger count instead of applicability.
     */
    override suspend fun getPassengerCount(flightBooking: FlightBooking): Int {
        val passengerName = nextBookingRepository.loadPassengerName(flightBooking.flightId)
        val title = passengerName?.title ?: if (passengerName?.firstName == null) accountManagerFacade.getTitle() else ""
        val firstName = passengerName?.firstName ?: accountManagerFacade.getFirstName()
        val lastName = passengerName?.lastName ?: accountManagerFacade.getLastName()

        val onlineCheckInData = OnlineCheckInData(
            passengers = listOf(CustomerDetailParam(title, firstName, lastName, false, null)),
            flightDetails = FlightDetailsParam(
                AirportCode(flightBooking.departureAirportCode!!),
                flightBooking.departureDate.toLocalDateTime(),
                AirportCode(flightBooking.arrivalAirportCode!!),
                flightBooking.bookingStatusCode!!,
                flightBooking.carrier.getCarrierCode()!!,
                flightBooking.carrier.getFlightNumber()!!,
            ),
            booking = BookingReferenceParam(flightBooking.bookingReference!!, flightBooking.companyId!!),
            navigationToMultiPassengerSeatSelectCapable = true,
            isDepartureMoreThan24HoursAway = !flightBooking.isAfterCheckInOpenTime,
            isCheckInOpen = featureFlags.isCheckInOpen(),
            forceAPIRefresh = false,
        )

        return checkInApplicabilityRepository.loadCheckedInPassengerCount(onlineCheckInData)
    }
}
