package unnamed

import com.ba.mobile.righttofly.data.network.response.OverallDocVerificationStatus

/**
 * The travel wallet of one trip as the right-to-fly screen shows it: the overall document check,
 * the origin and destination city names, each passenger's documents, and the flight segments and
 * encrypted booking reference that the document upload page is opened with.
 */
data class WalletTripDetails(
    val overallDocVerificationStatus: OverallDocVerificationStatus,
    val originCity: String,
    val destinationCity: String,
    val passengers: List<PassengerInfo>,
    val bookingFlightSegments: List<BookingFlightSegment2>?,
    val encryptedPnr: String?,
)
