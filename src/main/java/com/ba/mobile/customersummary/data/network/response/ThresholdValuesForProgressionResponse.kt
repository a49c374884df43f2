/*
 * Holds one collected/required pair from the progression payload and copies both Longs into
 * ThresholdValues unchanged. For example, 1500 collected against 3000 required passes through as
 * 1500 and 3000.
 */
package com.ba.mobile.customersummary.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.ThresholdValues

data class ThresholdValuesForProgressionResponse(
    @SerializedName("collected")
    private val collected: Long,
    @SerializedName("required")
    private val required: Long
) {
    fun toDomain() = ThresholdValues(collected, required)
}
