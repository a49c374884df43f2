/*
 * Holds a trip's verification status, destination, passengers and segments, and derives a duration
 * from the status.
 */
package unnamed

import com.ba.mobile.common.model.shared.AirportCode
import com.ba.mobile.righttofly.data.network.response.OverallDocVerificationStatus
import java.time.Duration

data class CovidTravelWallet(
    val overallDocVerificationStatus: OverallDocVerificationStatus,
    val tripDestination: AirportCode,
    val passengers: List<PassengerInfo>,
    val bookingFlightSegment: List<BookingFlightSegment2>?,
    val encryptedPnr: String?
) : DurationProvider {

    /**
     * Two hours when the status is PASS; any other status yields Duration.ZERO.
     */
    override val duration: Duration
        get() = when (overallDocVerificationStatus) {
            OverallDocVerificationStatus.PASS -> Duration.ofHours(2)
            else -> Duration.ZERO
        }
}
