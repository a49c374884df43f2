/*
 * Gson model for the "pageHeader" element, chosen through ElementAdapter, with title, text, an
 * optional countdown, layout, analytics tag and call to actions. The element property maps these
 * onto a HeaderElement each time it is read.
 */
package com.ba.mobile.saleshub.hub.data.network.response

import com.ba.mobile.saleshub.common.domain.model.SalesHubLayout
import com.ba.mobile.saleshub.hub.data.network.jsonadapter.ElementAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import unnamed.ElementHolder
import unnamed.HeaderElement
import unnamed.unescapeNewlines

@JsonAdapter(ElementAdapter::class)
data class HeaderElementResponse(
    @SerializedName("type")
    private val type: String,
    @SerializedName("title")
    private val title: String,
    @SerializedName("text")
    private val text: String,
    @SerializedName("countdownTitle")
    private val countdownTitle: String?,
    @SerializedName("countdownDays")
    private val countdownDays: Int?,
    @SerializedName("displayLayout")
    private val layout: SalesHubLayout?,
    @SerializedName("backgroundImage")
    private val backgroundImage: String?,
    @SerializedName("analyticsTag")
    private val analyticsTag: String?,
    @SerializedName("callToActionList")
    private val callToActionList: List<CallToActionResponse>,
) : ElementHolder<HeaderElement> {
    /**
     * Text goes through unescapeNewlines. A missing countdownDays becomes 0, so JSON without that
     * key gives countdownDays = 0. Call to actions take the element's analyticsTag, and the raw
     * list is kept as callToActionResponse.
     */
    override val element: HeaderElement get() =
        HeaderElement(
            title = title,
            text = text.unescapeNewlines(),
            countdownTitle = countdownTitle,
            countdownDays = countdownDays ?: 0,
            backgroundImage = null,
            analyticsTag = analyticsTag,
            callToActionList = callToActionList.map { it.toCallToAction(analyticsTag) },
            callToActionResponse = callToActionList,
            layout = layout,
        )
}
