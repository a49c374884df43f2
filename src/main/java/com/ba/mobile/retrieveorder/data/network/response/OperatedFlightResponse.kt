package com.ba.mobile.retrieveorder.data.network.response

import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber
import com.google.gson.annotations.SerializedName

/**
 * The number may be null. The segment mapping then uses the marketed carrier code and number.
 */
data class OperatedFlightResponse(
    @SerializedName("carrierCode")
    val carrierCode: CarrierCode,

    @SerializedName("number")
    val number: FlightNumber?,

    @SerializedName("carrierName")
    val carrierName: String
)
