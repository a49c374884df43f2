/*
 * Gson model for the "bodyCopyPanelView" element, chosen through ElementAdapter. It holds the same
 * fields as the feature-view response and maps them the same way, into a BodyCopyPanelViewElement.
 */
package com.ba.mobile.saleshub.hub.data.network.response

import com.ba.mobile.saleshub.common.domain.model.SalesHubLayout
import com.ba.mobile.saleshub.hub.data.network.jsonadapter.ElementAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.net.URL
import unnamed.BodyCopyPanelViewElement
import unnamed.ElementHolder

@JsonAdapter(ElementAdapter::class)
data class BodyCopyPanelViewElementResponse(
    @SerializedName("type")
    private val type: String,
    @SerializedName("title")
    private val title: String?,
    @SerializedName("text")
    private val text: String?,
    @SerializedName("image")
    private val image: URL?,
    @SerializedName("imageAltText")
    private val imageAltText: String?,
    @SerializedName("displayLayout")
    private val layout: SalesHubLayout?,
    @SerializedName("analyticsTag")
    private val analyticsTag: String?,
    @SerializedName("callToActionList")
    private val callToActionList: List<CallToActionResponse>,
) : ElementHolder<BodyCopyPanelViewElement> {
    /**
     * Recomputed on each access. Call to actions get the element's analyticsTag through
     * toCallToAction, the raw list goes to callToActionResponse, and the JSON "displayLayout"
     * value is passed as layout.
     */
    override val element: BodyCopyPanelViewElement get() =
        BodyCopyPanelViewElement(
            title = title,
            text = text,
            image = image,
            imageAltText = imageAltText,
            analyticsTag = analyticsTag,
            callToActionList = callToActionList.map { it.toCallToAction(analyticsTag) },
            callToActionResponse = callToActionList,
            layout = layout,
        )
}
