package com.ba.mobile.common.model.selling.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigInteger
import unnamed.WeightUnit

/**
 * Baggage allowance details.
 */
data class BaggageAllowance(
    @SerializedName("amount")
    private val amount: BigInteger,
    @SerializedName("units")
    private val units: WeightUnit
) : Serializable
