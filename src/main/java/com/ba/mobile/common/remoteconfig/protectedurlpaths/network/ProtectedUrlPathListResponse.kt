/*
 * Gson model for a response whose paths array is parsed into java.net.URI values.
 */
package com.ba.mobile.common.remoteconfig.protectedurlpaths.network

import com.google.gson.annotations.SerializedName
import java.net.URI

data class ProtectedUrlPathListResponse(
    @SerializedName("paths")
    val paths: List<URI>,
)
