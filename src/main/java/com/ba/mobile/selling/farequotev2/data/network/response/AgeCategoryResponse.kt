/*
 * Maps the age category values read from the quote response onto the shared AgeCategory, one
 * constant to its namesake.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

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

    @EnumDefaultValue
    UNKNOWN;

    /**
     * The else branch is reached only by UNKNOWN and returns AgeCategory.UNKNOWN, so this
     * conversion never throws.
     */
    fun domain(): AgeCategory =
        when (this) {
            ADULT -> AgeCategory.ADULT
            YOUNG_ADULT -> AgeCategory.YOUNG_ADULT
            CHILD -> AgeCategory.CHILD
            INFANT -> AgeCategory.INFANT
            else -> AgeCategory.UNKNOWN
        }
}
