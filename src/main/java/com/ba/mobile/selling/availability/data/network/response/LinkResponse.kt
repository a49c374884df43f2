/*
 * Pairs a link's href, read as a URL, with its rel string.
 */
package com.ba.mobile.selling.availability.data.network.response

import com.google.gson.annotations.SerializedName
import java.net.URL

data class LinkResponse(
    @SerializedName("href") val href: URL,
    @SerializedName("rel") val rel: String
)
