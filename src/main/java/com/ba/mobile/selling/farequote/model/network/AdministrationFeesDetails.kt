/*
 * Holds administration fee data parsed by Gson. It groups per-channel fee lists under a fee type,
 * a currency code and posCountry.
 */
package com.ba.mobile.selling.farequote.model.network

import com.google.gson.annotations.SerializedName
import unnamed.ApiValueType

/**
 * Every field is nullable, so callers must handle a response that leaves out any key, including
 * the channel list.
 */
data class AdministrationFeesDetails(
    @SerializedName("feeTypeCode")
    val feeTypeCode: ApiValueType?,
    @SerializedName("channel")
    val channel: List<Channel>?,
    @SerializedName("currencyCode")
    val currencyCode: String?,
    @SerializedName("posCountry")
    val posCountry: String?
)
