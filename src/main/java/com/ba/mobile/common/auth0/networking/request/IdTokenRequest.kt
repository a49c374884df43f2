/*
 * Request body that Gson serializes as a single id_token field.
 */
package com.ba.mobile.common.auth0.networking.request

import com.google.gson.annotations.SerializedName

data class IdTokenRequest(
    @SerializedName("id_token")
    private val idToken: String
)
