/*
 * Bundles one trip's document verification status, route city names and passengers; flight
 * segments and encryptedPnr may be null.
 */
package unnamed

import com.ba.mobile.righttofly.data.network.response.OverallDocVerificationStatus

data class CovidWalletTripDetails (
    val overallDocVerificationStatus: OverallDocVerificationStatus,
    val originCityName: String,
    val destinationCityName: String,
    val passengers: List<PassengerInfo>,
    val bookingFlightSegment: List<BookingFlightSegment>?,
    val encryptedPnr: String?
)
