/*
 * Holds one passenger's boarding pass content: name, eligibility flags, seat, loyalty programme,
 * cabin, baggage, times and raw pass data.
 */
package unnamed

import java.time.LocalTime

/**
 * Every field but the two eligibility flags may be null; times are LocalTime, so they carry no
 * date or zone.
 */
data class BoardingPassDetails(
    val title: String?,
    val firstName: String?,
    val initial: List<String>?,
    val lastName: String?,
    val fastTrackEligible: Boolean,
    val tsaPreCheckEligible: Boolean,
    val seatRowNumber: String?,
    val seatPosition: String?,
    val seatFeature: String?,
    val acceptanceNumber: String?,
    val programmeCarrierCode: String?,
    val programmeTier: String?,
    val programmeMembershipNumber: String?,
    val cabinClassName: String?,
    val airportServiceInformation: String?,
    val bagDropStartTime: LocalTime?,
    val securityClearanceTime: LocalTime?,
    val gateClosingTime: LocalTime?,
    val boardingStartTime: LocalTime?,
    val handBaggage: String?,
    val checkedBaggage: String?,
    val furtherBaggageInformation: String?,
    val boardingPassData: String?,
    val boardingPriority: String?
)
