package com.ba.mobile.selling.availability.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.BaggageWeight

data class BaggageWeightResponse(
    @SerializedName("kilogram")
    private val kilogram: Int,
    @SerializedName("pound")
    private val pound: Int,
) {
    /**
     * Both weights are passed as sent; neither is derived from the other.
     */
    fun toDomain() = BaggageWeight(kilogram, pound)
}
