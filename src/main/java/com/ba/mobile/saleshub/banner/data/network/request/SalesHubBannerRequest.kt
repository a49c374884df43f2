/*
 * Request body that Gson serializes with the device locale under "deviceLocale" and optional SIM
 * country codes under "deviceSimCountry".
 */
package com.ba.mobile.saleshub.banner.data.network.request

import com.google.gson.annotations.SerializedName
import java.util.Locale

data class SalesHubBannerRequest(@SerializedName("deviceLocale") val deviceLocale: Locale,
                                 @SerializedName("deviceSimCountry") val simCardCountry: List<String>?)
