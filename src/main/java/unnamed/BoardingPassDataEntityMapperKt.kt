/*
 * Turns a BoardingPass into its database entity. The ineligible reason and the details go through
 * their own entity converters, and eligibility is copied as is.
 */
package unnamed

import com.ba.mobile.flightbookings.boardingpass.data.database.model.BoardingPassDataEntity

fun BoardingPass.toBoardingPassDataEntity() = BoardingPassDataEntity(
    ineligibleReason = ineligibleReason?.toEntity(),
    isBoardingPassEligible = isBoardingPassEligible,
    boardingPassDetails = boardingPassDetails?.toBoardingPassDetailsEntity()
)
