/*
 * Maps boarding pass details into a database entity field for field.
 */
package unnamed

import com.ba.mobile.flightbookings.boardingpass.data.database.model.BoardingPassDetailsEntity

/**
 * Each argument is the receiver's property of the same name, passed through unchanged. A field
 * added to both types needs its own line here, or the entity falls back to its default if it has
 * one, or the code fails to compile if it has none.
 */
internal fun BoardingPassDetails.toBoardingPassDetailsEntity() = BoardingPassDetailsEntity(
    boardingPassData = boardingPassData,
    firstName = firstName,
    initial = initial,
    lastName = lastName,
    fastTrackEligible = fastTrackEligible,
    tsaPreCheckEligible = tsaPreCheckEligible,
    seatRowNumber = seatRowNumber,
    seatPosition = seatPosition,
    seatFeature = seatFeature,
    acceptanceNumber = acceptanceNumber,
    programmeCarrierCode = programmeCarrierCode,
    programmeTier = programmeTier,
    programmeMembershipNumber = programmeMembershipNumber,
    cabinClassName = cabinClassName,
    airportServiceInformation = airportServiceInformation,
    bagDropStartTime = bagDropStartTime,
    securityClearanceTime = securityClearanceTime,
    gateClosingTime = gateClosingTime,
    boardingStartTime = boardingStartTime,
    handBaggage = handBaggage,
    checkedBaggage = checkedBaggage,
    furtherBaggageInformation = furtherBaggageInformation,
    title = title,
    boardingPriority = boardingPriority
)
