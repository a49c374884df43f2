/*
 * Gson wrapper that nests a single LinkResponse under the link key.
 */
package com.ba.mobile.selling.availability.data.network.response

import com.google.gson.annotations.SerializedName

data class ExtraInfoResponse(
    @SerializedName("link") val link: LinkResponse
)
