/*
 * Gson wrapper for the "exclusions" array, converted entry by entry into BiometricExclusion values
 * in the same order.
 */
package com.ba.mobile.common.featureflags.data.network.model

import com.google.gson.annotations.SerializedName

data class BiometricsExclusionsJSON(
    @SerializedName("exclusions")
    val exclusions: List<BiometricExclusionData>,
) {
    fun toExclusionList() = exclusions.map { it.toBiometricExclusion() }
}
