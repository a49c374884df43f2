/*
 * Names the time units the JSON uses, matched by Gson through each SerializedName.
 */
package com.ba.mobile.flightbookings.rtad.network.response

import com.google.gson.annotations.SerializedName

enum class UnitOfTimeEnumResponse {
    @SerializedName("HOUR")
    HOUR,

    @SerializedName("MINUTE")
    MINUTE,

    @SerializedName("SECOND")
    SECOND
}
