/*
 * Lists the age categories a customer can have. Each annotation gives the constant's own name, so
 * Gson writes and reads exactly these strings.
 */
package com.ba.mobile.selling.paymentdetails.data.network.common.request

import com.google.gson.annotations.SerializedName

enum class AgeCategory {
    @SerializedName("ADULT")
    ADULT,

    @SerializedName("YOUNG_ADULT")
    YOUNG_ADULT,

    @SerializedName("CHILD")
    CHILD,

    @SerializedName("INFANT")
    INFANT,

    @SerializedName("UNKNOWN")
    UNKNOWN
}
