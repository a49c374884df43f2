/*
 * Enum that Gson reads from a mode string, mapped one-to-one onto BlockingMode through domain().
 */
package com.ba.mobile.common.featureflags.data.network.response

import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import unnamed.BlockingMode

@JsonAdapter(EnumDefaultValueDeserializer::class)
enum class CertificateTransparencyResponse {
    @SerializedName("LOGGING_ONLY")
    LOGGING_ONLY,		
    @SerializedName("BLOCKING")
    BLOCKING,			
    @SerializedName("DISABLED")
    @EnumDefaultValue
    DISABLED;			

    /**
     * The when expression must cover every constant, so a new constant will not compile until it
     * is given a BlockingMode.
     */
    fun domain(): BlockingMode = when (this) {
        DISABLED -> BlockingMode.DISABLED
        BLOCKING -> BlockingMode.BLOCKING
        LOGGING_ONLY -> BlockingMode.LOGGING_ONLY
    }
}
