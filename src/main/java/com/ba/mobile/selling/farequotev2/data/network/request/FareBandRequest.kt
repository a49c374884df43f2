/*
 * Lists the fare bands a request can carry, each written under its own constant name. Conversion
 * is delegated to EnumDefaultValueDeserializer through the class-level JsonAdapter rather than to
 * Gson's built-in enum adapter.
 */
package com.ba.mobile.selling.farequotev2.data.network.request

import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(EnumDefaultValueDeserializer::class)
enum class FareBandRequest {
    @SerializedName("SEMI_FLEXIBLE")
    SEMI_FLEXIBLE,
    @SerializedName("FULLY_FLEXIBLE")
    FULLY_FLEXIBLE,
    @SerializedName("REDEMPTION")
    REDEMPTION,
    @SerializedName("FF_HBO_STANDARD")
    FF_HBO_STANDARD,
    @SerializedName("FF_RESTRICTED")
    FF_RESTRICTED,
    @SerializedName("FF_STANDARD")
    FF_STANDARD,
    @SerializedName("FF_SEMI_FLEXIBLE")
    FF_SEMI_FLEXIBLE,
    @SerializedName("FF_FULLY_FLEXIBLE")
    FF_FULLY_FLEXIBLE,
    @SerializedName("FF_HBO_SEMI_FLEXIBLE")
    FF_HBO_SEMI_FLEXIBLE,
    @SerializedName("FF_HBO_FULLY_FLEXIBLE")
    FF_HBO_FULLY_FLEXIBLE,

    /**
     * RESTRICTED is the one constant marked EnumDefaultValue, and unlike the others it carries no
     * SerializedName.
     */
    @EnumDefaultValue
    RESTRICTED,
}
