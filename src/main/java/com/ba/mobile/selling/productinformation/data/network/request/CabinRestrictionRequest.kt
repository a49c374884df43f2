/*
 * Sets the fare restriction sent for each segment; Gson writes LOWEST as RESTRICTED and FLEXIBLE
 * as FULLY_FLEXIBLE.
 */
package com.ba.mobile.selling.productinformation.data.network.request

import com.google.gson.annotations.SerializedName

enum class CabinRestrictionRequest {
    @SerializedName("RESTRICTED")
    LOWEST,

    @SerializedName("FULLY_FLEXIBLE")
    FLEXIBLE
}
