/*
 * One searched route: origin and destination codes plus a departure date.
 * AvailabilityRequest.toSearchKeys reads all three of these fields.
 */
package com.ba.mobile.selling.availability.data.network.request

import com.ba.mobile.common.network.jsonadapter.LocalDateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.LocalDate

/**
 * Gson passes departureDate through LocalDateAdapter, not its default handling.
 */
data class OndSearchRequest(
    @SerializedName("originLocationCode") val originLocationCode: String,
    @SerializedName("destinationLocationCode") val destinationLocationCode: String,
    @SerializedName("departureDate") @JsonAdapter(LocalDateAdapter::class) val departureDate: LocalDate,
)
