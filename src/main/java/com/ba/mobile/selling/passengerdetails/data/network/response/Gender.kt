/*
 * Gender values that Gson reads from JSON strings named exactly like each constant.
 */
package com.ba.mobile.selling.passengerdetails.data.network.response

import com.google.gson.annotations.SerializedName

enum class Gender {
    @SerializedName("MALE")
    MALE,
    @SerializedName("FEMALE")
    FEMALE,
    @SerializedName("UNKNOWN")
    UNKNOWN
}
