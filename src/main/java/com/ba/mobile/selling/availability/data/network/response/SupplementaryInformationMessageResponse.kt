/*
 * Enumerates the supplementary message kinds, which Gson maps from wire strings identical to the
 * constant names. SupplementaryInformationResponse hands whichever constant is read to
 * AvailabilityTextService to get display text.
 */
package com.ba.mobile.selling.availability.data.network.response

import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(EnumDefaultValueDeserializer::class)
enum class SupplementaryInformationMessageResponse {
    @SerializedName("ALL_FLIGHTS_DEPART_DIFFERENT_SEARCH_DATE")
    ALL_FLIGHTS_DEPART_DIFFERENT_SEARCH_DATE,

    @SerializedName("ALL_FLIGHTS_ARRIVE_DIFFERENT_SEARCH_DATE")
    ALL_FLIGHTS_ARRIVE_DIFFERENT_SEARCH_DATE,

    @SerializedName("ALL_FLIGHTS_DEPART_DIFFERENT_SEARCH_AIRPORT")
    ALL_FLIGHTS_DEPART_DIFFERENT_SEARCH_AIRPORT,

    @SerializedName("ALL_FLIGHTS_ARRIVE_DIFFERENT_SEARCH_AIRPORT")
    ALL_FLIGHTS_ARRIVE_DIFFERENT_SEARCH_AIRPORT,

    /**
     * UNKNOWN carries EnumDefaultValue for the EnumDefaultValueDeserializer attached to this enum.
     */
    @EnumDefaultValue
    UNKNOWN
}
