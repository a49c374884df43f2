/*
 * Serializable Gson wrapper whose TopDestinations key holds the object that carries the
 * destination list.
 */
package com.ba.mobile.common.remoteconfig.topdestinations

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TopDestinationsJSON(
    @SerializedName("TopDestinations")
    val topDestinations: TopDestinations
):Serializable
