/*
 * Maps whether a simplified fare rule applies per leg, per segment or per journey onto FeeBasis,
 * with UNKNOWN marked as the EnumDefaultValueDeserializer default.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import unnamed.FeeBasis

@JsonAdapter(EnumDefaultValueDeserializer::class)
enum class SimplifiedFareRuleApplicabilityResponse {

    @SerializedName("PerLeg")
    PER_LEG,

    @SerializedName("PerSegment")
    PER_SEGMENT,

    @SerializedName("PerJourney")
    PER_JOURNEY,

    @EnumDefaultValue
    UNKNOWN;

    /**
     * UNKNOWN throws IllegalArgumentException, which ProductAttributesResponse does not catch;
     * only a null field there gets the PER_LEG fallback.
     */
    fun domain(): FeeBasis = when (this) {
        PER_LEG -> FeeBasis.PER_LEG
        PER_SEGMENT -> FeeBasis.PER_SEGMENT
        PER_JOURNEY -> FeeBasis.PER_JOURNEY
        UNKNOWN -> throw IllegalArgumentException("Unknown value")
    }
}
