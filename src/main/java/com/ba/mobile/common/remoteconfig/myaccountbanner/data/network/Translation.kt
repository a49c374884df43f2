/*
 * One language version of the My Account banner text. The JSON key lang fills the property
 * language, and primaryLabel may be null.
 */
package com.ba.mobile.common.remoteconfig.myaccountbanner.data.network

import com.google.gson.annotations.SerializedName

data class Translation(
    @SerializedName("lang")
    val language: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("primaryLabel")
    val primaryLabel: String?,
)
