/*
 * Maps each lock-level wire string to a constant. Deserialization goes through
 * EnumDefaultValueDeserializer, and UNKNOWN carries the default-value marker.
 */
package com.ba.mobile.common.oauth.model

import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(EnumDefaultValueDeserializer::class)
enum class OAuthLockLevelError{
    /**
     * Gson matches the whole string, including the shared AUTHN-LEVEL-15 part, so only this exact
     * text selects this constant.
     */
    @SerializedName("LOCK-LEVEL-1 AUTHN-LEVEL-15")
    LOCK_LEVEL_1,
    @SerializedName("LOCK-LEVEL-2 AUTHN-LEVEL-15")
    LOCK_LEVEL_2,
    @SerializedName("LOCK-LEVEL-3 AUTHN-LEVEL-15")
    LOCK_LEVEL_3,
    @SerializedName("LOCK-LEVEL-4 AUTHN-LEVEL-15")
    LOCK_LEVEL_4,
    @SerializedName("LOCK-LEVEL-6 AUTHN-LEVEL-15")
    LOCK_LEVEL_6,
    // special enum label value for constant enum default value
    @EnumDefaultValue
    UNKNOWN;
}
