package com.ba.mobile.selling.availability.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.BaggageAllowance

data class BaggageAllowanceResponse(
    @SerializedName("numberOfPieces")
    private val numberOfPieces: Int,
    @SerializedName("type")
    private val type: BaggageTypeResponse,
    @SerializedName("baggageWeight")
    private val weight: BaggageWeightResponse
) {
    /**
     * Maps fields one to one; the type goes through BaggageTypeResponse.domain(), which never
     * throws.
     */
    fun toDomain() = BaggageAllowance(
        numberOfPieces = numberOfPieces,
        type = type.domain(),
        baggageWeight = weight.toDomain()
    )
}
