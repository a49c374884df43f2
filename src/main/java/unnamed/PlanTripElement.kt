/*
 * Plan-trip list item with a layout, optional text, analytics tag and background image.
 */
package unnamed

import com.ba.mobile.saleshub.common.domain.model.SalesHubLayout
import java.net.URL

data class PlanTripElement(
    val text: String?,
    val displayLayout: SalesHubLayout,
    val analyticsTag: String?,
    val backgroundImage: URL?,
) : Item
