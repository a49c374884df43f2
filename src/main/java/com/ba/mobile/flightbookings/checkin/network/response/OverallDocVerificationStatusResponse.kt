/*
 * Enum of the overall document verification status; only REQUIRED makes
 * OnlineCheckInApplicabilityResponse report a right-to-fly document as required.
 */
package com.ba.mobile.flightbookings.checkin.network.response

import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(EnumDefaultValueDeserializer::class)
enum class OverallDocVerificationStatusResponse {
    @SerializedName("PASS")
    PASS,

    @SerializedName("REQUIRED")
    REQUIRED,

    /**
     * The JSON value contains a space, unlike the constant name.
     */
    @SerializedName("NOT REQUIRED")
    NOT_REQUIRED,

    @EnumDefaultValue
    UNKNOWN
}
