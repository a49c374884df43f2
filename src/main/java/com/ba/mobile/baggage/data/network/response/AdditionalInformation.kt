/*
 * Parses one name and value string pair from bag status JSON.
 */
package com.ba.mobile.baggage.data.network.response

import com.google.gson.annotations.SerializedName

data class AdditionalInformation(
    @SerializedName("name")
    val name: String,

    @SerializedName("value")
    val value: String
)
