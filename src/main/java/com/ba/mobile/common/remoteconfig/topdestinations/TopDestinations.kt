/*
 * Serializable Gson model for the Destination array, which getCityCodes flattens into a list of
 * city code strings.
 */
package com.ba.mobile.common.remoteconfig.topdestinations

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TopDestinations (
    @SerializedName("Destination")
    val destination: List<DestinationItem>?
): Serializable {

    /**
     * Returns an empty list when the array is null, so callers never receive null.
     */
    fun getCityCodes(): List<String> {
        return  destination?.map {
            it.cityCode
        } ?: emptyList()
    }

}
