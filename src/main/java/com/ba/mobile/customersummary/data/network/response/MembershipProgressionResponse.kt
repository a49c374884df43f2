package com.ba.mobile.customersummary.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.MembershipProgression

data class MembershipProgressionResponse(
    @SerializedName("qualifyingTierPoints")
    private val qualifyingTierPoints: ThresholdValuesForProgressionResponse,
    @SerializedName("qualifyingFlights")
    private val qualifyingFlights: ThresholdValuesForProgressionResponse?,
    @SerializedName("qualifyingFlightProductTierPoints")
    private val qualifyingFlightProductTierPoints: ThresholdValuesForProgressionResponse?,
    @SerializedName("totalFlights")
    private val totalFlights: ThresholdValuesForProgressionResponse?
) {
    /**
     * Only qualifyingTierPoints is non-null and converted directly. The other three use ?. so a
     * missing pair stays null in the domain object instead of becoming zeros.
     */
    fun toDomain() = MembershipProgression(
        qualifyingTierPoints.toDomain(),
        qualifyingFlights?.toDomain(),
        qualifyingFlightProductTierPoints?.toDomain(),
        totalFlights?.toDomain(),
    )
}
