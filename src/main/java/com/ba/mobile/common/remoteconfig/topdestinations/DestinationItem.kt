/*
 * Serializable Gson item for one destination, reading its city code from the CityCode key.
 */
package com.ba.mobile.common.remoteconfig.topdestinations

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DestinationItem (
    @SerializedName("CityCode")
    val cityCode: String = ""
): Serializable
