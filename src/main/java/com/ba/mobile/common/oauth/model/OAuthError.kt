/*
 * Holds an OAuth error response's code and description, and either may be absent.
 */
package com.ba.mobile.common.oauth.model

import com.google.gson.annotations.SerializedName

data class OAuthError(
    @SerializedName("error")
    val error: String?,
    @SerializedName("error_description")
    val errorDescription: String?,
)
