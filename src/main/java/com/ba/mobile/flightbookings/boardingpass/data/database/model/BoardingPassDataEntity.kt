package com.ba.mobile.flightbookings.boardingpass.data.database.model

import com.google.gson.annotations.SerializedName
import unnamed.BoardingPass

data class BoardingPassDataEntity(
    @SerializedName("ineligibleReason")
    private val ineligibleReason: IneligibleReasonEntity?,
    @SerializedName("isBoardingPassEligible")
    private val isBoardingPassEligible: Boolean,
    @SerializedName("boardingPassDetails")
    private val boardingPassDetails: BoardingPassDetailsEntity?
) {
    /**
     * The booking reference and flight id are not part of the serialized data, so the caller
     * supplies them. A missing reason or missing details map to null.
     */
    fun toDomain(
        bookingReference: String, flightId: String
    ) = BoardingPass(
        ineligibleReason = ineligibleReason?.domain(),
        isBoardingPassEligible = isBoardingPassEligible,
        boardingPassDetails = boardingPassDetails?.toDomain(),
        bookingReference = bookingReference,
        flightId = flightId
    )
}
