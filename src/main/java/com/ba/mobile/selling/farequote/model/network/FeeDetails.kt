/*
 * Gson model that pairs a fare band with its fee amount.
 */
package com.ba.mobile.selling.farequote.model.network

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import unnamed.FlexibilityType

/**
 * Both fields have non-null types, and feeAmount is an exact BigDecimal.
 */
data class FeeDetails(
    @SerializedName("feeFareBand")
    val feeFareBand: FlexibilityType,
    @SerializedName("feeAmount")
    val feeAmount: BigDecimal
)
