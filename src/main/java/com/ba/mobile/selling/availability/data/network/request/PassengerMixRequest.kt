/*
 * Passenger counts by age group, sent as four integers. The fields are private, so only Gson's
 * reflection reads them.
 */
package com.ba.mobile.selling.availability.data.network.request

import com.google.gson.annotations.SerializedName

data class PassengerMixRequest(
    @SerializedName("adultCount") private val adultCount: Int,
    @SerializedName("youngAdultCount") private val youngAdultCount: Int,
    @SerializedName("childCount") private val childCount: Int,
    @SerializedName("infantCount") private val infantCount: Int,
)
