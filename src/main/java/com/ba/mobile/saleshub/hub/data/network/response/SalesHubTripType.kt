/*
 * Gson reads trip types from the JSON labels "Return", "One Way" and "Each Way"; isReturn is true
 * except for ONE_WAY.
 */
package com.ba.mobile.saleshub.hub.data.network.response

import com.google.gson.annotations.SerializedName

enum class SalesHubTripType(val tripTypeName: String, val isReturn: Boolean) {
    @SerializedName("Return")
    RETURN("return", true),

    @SerializedName("One Way")
    ONE_WAY("one way", false),

    @SerializedName("Each Way")
    EACH_WAY("each way", true),
}
