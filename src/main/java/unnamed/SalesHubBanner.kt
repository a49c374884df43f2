/*
 * Describes a sales banner: its display window, where endDate may be null, its texts,
 * call-to-action target, images, layout and countdown settings.
 */
package unnamed

import com.ba.mobile.saleshub.common.domain.model.SalesHubLayout
import java.net.URL
import java.time.ZonedDateTime

data class SalesHubBanner(
    val startDate: ZonedDateTime,
    val endDate: ZonedDateTime?,
    val title: String,
    val description: String?,
    val ctaText: String,
    val url: String?,
    val fallbackSalesPageURL: URL?,
    val countdownDays: Int,
    val backgroundImage: URL?,
    val layout: SalesHubLayout?,
    val countdownTitle: String?
)
