package com.ba.mobile.selling.common.model.network

import com.google.gson.annotations.SerializedName

/**
 * An amount of Avios: the loyalty award of a price quote, or the Avios part of a discount.
 */
data class Loyalty(
    @SerializedName("avios") val avios: Int?
)
