/*
 * Gson model for the "planTrip" element, chosen through ElementAdapter, that maps text, layout,
 * analytics tag and background image onto a PlanTripElement.
 */
package com.ba.mobile.saleshub.hub.data.network.response

import com.ba.mobile.saleshub.common.domain.model.SalesHubLayout
import com.ba.mobile.saleshub.hub.data.network.jsonadapter.ElementAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.net.URL
import unnamed.ElementHolder
import unnamed.PlanTripElement

@JsonAdapter(ElementAdapter::class)
data class PlanTripElementResponse(
    @SerializedName("type")
    private val type: String,
    @SerializedName("text")
    private val text: String?,
    @SerializedName("analyticsTag")
    private val analyticsTag: String?,
    @SerializedName("displayLayout")
    private val displayLayout: SalesHubLayout?,
    @SerializedName("backgroundImage")
    private val backgroundImage: URL?
) : ElementHolder<PlanTripElement> {

    /**
     * Builds a new PlanTripElement on each read. When the JSON omits displayLayout or sets it to
     * null, the layout falls back to SalesHubLayout.SecondaryButton.
     */
    override val element: PlanTripElement get() {
        return PlanTripElement(
            text = text,
            displayLayout = displayLayout ?: SalesHubLayout.SecondaryButton,
            analyticsTag = analyticsTag,
            backgroundImage = backgroundImage
        )
    }
}
