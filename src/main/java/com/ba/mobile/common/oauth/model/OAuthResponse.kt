/*
 * Carries the token endpoint's response fields, and the scope string is read as an
 * OAuthLockLevelError wire value rather than kept as text.
 */
package com.ba.mobile.common.oauth.model

import com.google.gson.annotations.SerializedName

/**
 * Because lockedMinutes is nullable, an absent ba_locked_mins gives null.
 */
data class OAuthResponse(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("expires_in")
    val accessTokenTimeOut: Long,
    @SerializedName("ba_refresh_expires_in")
    var refreshTokenTimeOut: Long,
    @SerializedName("token_type")
    var tokenType: String,
    @SerializedName("scope")
    var scope: OAuthLockLevelError,
    @SerializedName("ba_locked_mins")
    var lockedMinutes: Int? = null
)
