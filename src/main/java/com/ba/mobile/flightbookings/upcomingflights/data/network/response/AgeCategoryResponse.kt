/*
 * Age category as received from the network, turned into the domain AgeCategory by domain(). The
 * class-level adapter is EnumDefaultValueDeserializer, and UNKNOWN carries the EnumDefaultValue
 * marker.
 */
package com.ba.mobile.flightbookings.upcomingflights.data.network.response

import com.ba.mobile.common.model.shared.AgeCategory
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(EnumDefaultValueDeserializer::class)
enum class AgeCategoryResponse {
    @SerializedName("ADULT")
    ADULT,
    @SerializedName("YOUNG_ADULT")
    YOUNG_ADULT,
    @SerializedName("CHILD")
    CHILD,
    @SerializedName("INFANT")
    INFANT,
    /**
     * UNKNOWN has no SerializedName, unlike the four named categories.
     */
    @EnumDefaultValue
    UNKNOWN;

    /**
     * Each named category maps to its domain counterpart; the else branch only ever sees UNKNOWN,
     * which maps to AgeCategory.UNKNOWN.
     */
    fun domain(): AgeCategory = when(this) {
        ADULT -> AgeCategory.ADULT
        YOUNG_ADULT -> AgeCategory.YOUNG_ADULT
        CHILD -> AgeCategory.CHILD
        INFANT -> AgeCategory.INFANT
        else -> AgeCategory.UNKNOWN
    }
}
