/*
 * Maps one channel's JSON entry to its name and its fee list.
 */
package com.ba.mobile.selling.farequote.model.network

import com.google.gson.annotations.SerializedName
import unnamed.NetworkStatus

/**
 * Only feeDetails is nullable. A missing key gives null, not an empty list.
 */
data class Channel(
    @SerializedName("channelName")
    val channelName: NetworkStatus,
    @SerializedName("feeDetails")
    val feeDetails: List<FeeDetails>?
)
