/*
 * Holds a body copy panel's optional title, text, image, alt text, analytics tag and layout, plus
 * its calls to action in two forms.
 */
package unnamed

import com.ba.mobile.saleshub.common.domain.model.SalesHubLayout
import com.ba.mobile.saleshub.hub.data.network.response.CallToActionResponse
import java.net.URL

data class BodyCopyPanelViewElement(
    val title: String?,
    val text: String?,
    val image: URL?,
    val imageAltText: String?,
    val analyticsTag: String?,
    val callToActionList: List<CallToAction>,
    val callToActionResponse: List<CallToActionResponse>,
    val layout: SalesHubLayout?
) : Item
