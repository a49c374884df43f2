/*
 * Immutable list item holding a sales hub header's text, optional countdown, image, analytics tag,
 * layout and calls to action in both domain and response form.
 */
package unnamed

import com.ba.mobile.saleshub.common.domain.model.SalesHubLayout
import com.ba.mobile.saleshub.hub.data.network.response.CallToActionResponse

data class HeaderElement(
    val title: String,
    val text: String,
    val countdownTitle: String?,
    val countdownDays: Int,
    val backgroundImage: String?,
    val analyticsTag: String?,
    val callToActionList: List<CallToAction>,
    val callToActionResponse: List<CallToActionResponse>,
    val layout: SalesHubLayout?
) : Item
