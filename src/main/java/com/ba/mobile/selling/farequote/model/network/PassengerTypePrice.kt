/*
 * Holds one passenger age category and its flight price as read by Gson from JSON; either field
 * may be null when the key is absent.
 */
package com.ba.mobile.selling.farequote.model.network

import com.ba.mobile.common.model.shared.AgeCategory
import com.ba.mobile.selling.common.model.network.FlightPrice
import com.google.gson.annotations.SerializedName

data class PassengerTypePrice(
    @SerializedName("passengerAgeCategory")
    var passengerAgeCategory: AgeCategory?,

    @SerializedName("flightPrice")
    var flightPrice: FlightPrice?
)
