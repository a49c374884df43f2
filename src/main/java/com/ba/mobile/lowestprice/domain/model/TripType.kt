/*
 * Gson reads the JSON values "RT" and "OW" into these constants.
 */
package com.ba.mobile.lowestprice.domain.model

import com.google.gson.annotations.SerializedName

enum class TripType {
    @SerializedName("RT")
    RETURN,

    @SerializedName("OW")
    ONE_WAY,
}
