/*
 * Pairs a passenger's baggage allowance with their departure-control data, each read by Gson from
 * its named JSON key.
 */
package com.ba.mobile.flightbookings.checkin.network.response

import com.google.gson.annotations.SerializedName

data class PassengerApplicabilityDetailResponse(
    @SerializedName("baggageAllowance")
    val baggageAllowanceResponse: BaggageAllowanceResponse,
    @SerializedName("passengerDCSInformation")
    val passengerDCSInformationResponse: PassengerDCSInformationResponse
)
