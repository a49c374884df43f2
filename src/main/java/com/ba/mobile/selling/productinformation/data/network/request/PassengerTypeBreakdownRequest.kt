/*
 * Pairs one passenger category with a traveller count, serialized under the keys passengerType and
 * count.
 */
package com.ba.mobile.selling.productinformation.data.network.request

import com.google.gson.annotations.SerializedName

data class PassengerTypeBreakdownRequest(
    @SerializedName("passengerType")
    private val passengerType: PassengerType,

    @SerializedName("count")
    private val passengerCount: Int
)
