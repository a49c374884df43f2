package unnamed

import com.ba.mobile.saleshub.common.domain.model.SalesHubLayout
import com.ba.mobile.saleshub.hub.data.network.response.CallToActionResponse
import java.net.URL

/**
 * A body copy feature of a sales hub page: title, text and image with up to two calls to action.
 * Carries both the mapped calls to action and their raw responses.
 */
data class BodyCopyFeatureViewElement(
    val title: String?,
    val text: String?,
    val image: URL?,
    val imageAltText: String?,
    val analyticsTag: String?,
    val callToActionList: List<CallToAction>,
    val callToActionResponseList: List<CallToActionResponse>,
    val displayLayout: SalesHubLayout?,
) : Item
