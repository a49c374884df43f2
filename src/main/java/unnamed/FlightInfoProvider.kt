package unnamed

import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber
import java.time.LocalDateTime

class FlightInfoProvider : ContextualHelperFacade {
    /**
     * Returns null when there is no first trip. LocalDateTime.parse throws on a time that is not
     * ISO-8601 local date-time text.
     */
    override fun getTrackedFlight(): TrackedFlightForRtad? =
        CheckInHelper.getFirstTrip()?.let {
            val (carrierCode, flightNumber) = parseFlightNumber(it.flightNumber)
            TrackedFlightForRtad(
                carrierCode = carrierCode,
                flightNumber = flightNumber,
                departureDate = LocalDateTime.parse(it.departureDate)
            )
        }

    override fun getBookingLink(isHome: Boolean, bookingReference: String): String {
        return BookingLinkParams.buildUpgradeUrl(isHome, bookingReference)
    }

    companion object {

        // Splits e.g. "XX1234" into its two-letter carrier code and four-digit flight number
        private fun parseFlightNumber(flightNumberWithCarrierCode: String): Pair<CarrierCode, FlightNumber> {
            // Both splits cut after the first two characters. For "XX123" the carrier is "XX" and
            // the number "123".
            val operatingCarrierCode =
                CarrierCode(flightNumberWithCarrierCode.take(2))
            val flightNumber = FlightNumber(flightNumberWithCarrierCode.drop(2))
            return Pair(
                operatingCarrierCode,
                flightNumber
            )
        }
    }

}
