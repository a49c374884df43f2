package com.ba.mobile.righttofly.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.CovidTravelWallet

data class CovidTravelWalletResponse(
    @SerializedName("overallDocVerificationStatus") private val overallDocVerificationStatus: OverallDocVerificationStatus?,
    @SerializedName("flightDetails") private val flightDetailsResponse: FlightDetailsResponse,
    @SerializedName("passenger") private val passengerResponse: List<PassengerResponse>,
    @SerializedName("code") private val encryptedPnrResponse: String
) {

    /**
     * A missing overall status falls back to NOT_REQUIRED, and the JSON field "code" becomes
     * encryptedPnr.
     */
    fun toDomain() = CovidTravelWallet(
        overallDocVerificationStatus = overallDocVerificationStatus ?: OverallDocVerificationStatus.NOT_REQUIRED,
        tripDestination = flightDetailsResponse.tripDestination,
        passengers = passengerResponse.map { it.toDomain() },
        bookingFlightSegment = flightDetailsResponse.bookingFlightSegmentResponse?.map {
            // A null segment list stays null here rather than becoming an empty list.
            it.toDomain()
        },
        encryptedPnr = encryptedPnrResponse
    )
}
