/*
 * Lists the bag states, pairing each constant with its JSON string via @SerializedName, and routes
 * Gson deserialization to EnumDefaultValueDeserializer through @JsonAdapter.
 */
package com.ba.mobile.baggage.domain.model

import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(EnumDefaultValueDeserializer::class)
enum class BagStatus {
    @SerializedName("CheckedIn")
    CHECKED_IN,

    @SerializedName("Loaded")
    LOADED,

    @SerializedName("Unloaded")
    UNLOADED,

    @SerializedName("Mishandled")
    MISHANDLED,

    @SerializedName("Delivered")
    DELIVERED,

    @EnumDefaultValue
    UNKNOWN,
}
