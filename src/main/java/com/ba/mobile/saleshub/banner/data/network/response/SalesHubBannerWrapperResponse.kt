/*
 * Outer JSON object whose "banner" key holds the banner payload; the field is null when the key is
 * missing or sent as null.
 */
package com.ba.mobile.saleshub.banner.data.network.response

import com.google.gson.annotations.SerializedName

data class SalesHubBannerWrapperResponse(

    @SerializedName("banner")
    val salesHubBannerResponse: SalesHubBannerResponse?

) {
}
