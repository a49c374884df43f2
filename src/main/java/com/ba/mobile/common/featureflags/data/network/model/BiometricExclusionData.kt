/*
 * Gson model of one exclusion entry, in which os, manufacturer and model each default to null when
 * the key is missing.
 */
package com.ba.mobile.common.featureflags.data.network.model

import com.google.gson.annotations.SerializedName
import unnamed.BiometricExclusion

data class BiometricExclusionData(
    @SerializedName("os")
    val os: Int? = null,
    @SerializedName("manufacturer")
    val manufacturer: String? = null,
    @SerializedName("model")
    val model: String? = null,
) {
    /**
     * Passes the three fields through unchanged, nulls included.
     */
    fun toBiometricExclusion() = BiometricExclusion(os, manufacturer, model)
}
