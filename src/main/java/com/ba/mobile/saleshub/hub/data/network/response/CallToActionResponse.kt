/*
 * Turns a call to action's JSON text and url into a CallToAction.
 */
package com.ba.mobile.saleshub.hub.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.CallToAction
import unnamed.UrlUtils

data class CallToActionResponse(
    @SerializedName("text")
    private val text: String,
    @SerializedName("url")
    val url: String,
) {
    /**
     * The url becomes the result of UrlUtils.addAnalyticsTag for the element's possibly null tag.
     */
    fun toCallToAction(analyticsTag: String?): CallToAction =
        CallToAction(
            text = text,
            url = UrlUtils.addAnalyticsTag(url = url, analyticsTag = analyticsTag),
        )
}
