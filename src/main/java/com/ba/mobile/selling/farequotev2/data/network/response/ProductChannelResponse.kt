/*
 * Maps the product channel string from the response onto NetworkStatus, with UNKNOWN marked as the
 * EnumDefaultValueDeserializer default.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import unnamed.NetworkStatus

@JsonAdapter(EnumDefaultValueDeserializer::class)
enum class ProductChannelResponse {

    @SerializedName("ONLINE")
    ONLINE,

    @SerializedName("OFFLINE")
    OFFLINE,

    @EnumDefaultValue
    UNKNOWN;

    /**
     * Only ONLINE and OFFLINE have a domain value; calling this on UNKNOWN throws
     * IllegalArgumentException, so callers must handle or avoid that case.
     */
    fun domain() = when (this) {
        ONLINE -> NetworkStatus.ONLINE
        OFFLINE -> NetworkStatus.OFFLINE
        UNKNOWN -> throw IllegalArgumentException("Unknown value")
    }

}
