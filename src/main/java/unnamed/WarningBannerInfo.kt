package unnamed

import com.ba.mobile.common.remoteconfig.warningbanner.network.WarningBannerTranslation

/**
 * The warning banner that a WarningBannerResolver picks for a flight: its translation for the
 * device language, the code or "DEFAULT" that it matched on, and the route it was picked for.
 */
class WarningBannerInfo(
    val translation: WarningBannerTranslation?,
    val openInExternalBrowser: Boolean,
    val modalType: String,
    val matchedData: String?,
    val type: String?,
    val routeInformation: String?,
) {
    /** The restriction's GENERIC banner, set by the resolver when a non-GENERIC banner matched. */
    var genericBanner: WarningBannerInfo? = null
}
