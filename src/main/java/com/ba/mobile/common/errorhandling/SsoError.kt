/*
 * Gson model of an SSO error body; both fields default to null.
 */
package com.ba.mobile.common.errorhandling

import com.google.gson.annotations.SerializedName

data class SsoError(
    @SerializedName("error") var error: String? = null,
    @SerializedName("error_desc") var errorDescription: String? = null
)
