/*
 * Gson-parsed token exchange response whose fields stay private and are reachable only by mapping
 * them to the domain token.
 */
package com.ba.mobile.common.auth0.networking.response

import com.google.gson.annotations.SerializedName
import unnamed.ExchangedOriginalAccessToken

data class ExchangeTokenResponse(
    @SerializedName("access_token")
    private val accessToken: String,

    @SerializedName("refresh_token")
    private val refreshToken: String,

    @SerializedName("scope")
    private val scope: String,

    @SerializedName("ba_refresh_expires_in")
    private val baRefreshExpiresIn: Long,

    @SerializedName("token_type")
    private val tokenType: String,

    @SerializedName("expires_in")
    private val expiresIn: Long
) {
    /**
     * Copies each field across unchanged; ba_refresh_expires_in becomes refreshExpiresInSeconds
     * and expires_in becomes expiresInSeconds, both kept as raw second counts.
     */
    fun toDomainModel() = ExchangedOriginalAccessToken(
        accessToken = accessToken,
        refreshToken = refreshToken,
        scope = scope,
        refreshExpiresInSeconds = baRefreshExpiresIn,
        tokenType = tokenType,
        expiresInSeconds = expiresIn
    )
}
