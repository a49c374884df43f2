/*
 * Immutable banner display data. Title and call-to-action text are required, while description,
 * background image, layout and countdown may be null.
 */
package unnamed

import com.ba.mobile.saleshub.common.domain.model.SalesHubLayout
import java.net.URL

data class SalesHubBannerUiModel(
    val title: String,
    val description: String?,
    val ctaText: String,
    val backgroundImage: URL?,
    val layout: SalesHubLayout?,
    val countdownUiModel: CountdownUiModel?
)
