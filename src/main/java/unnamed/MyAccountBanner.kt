package unnamed

import java.time.ZonedDateTime

/**
 * The my-account banner as MyAccountBannerRepository builds it from the remote config: its
 * translations, the window in which it shows (both ends inclusive), its link and whether the user
 * may dismiss it.
 */
data class MyAccountBanner(
    val translations: List<MyAccountBannerTranslation>,
    val startDateTime: ZonedDateTime,
    val endDateTime: ZonedDateTime,
    val primaryLinkUrl: String?,
    val isDismissible: Boolean,
)

/**
 * One language's banner copy; language is the two-letter code compared with the device locale.
 */
data class MyAccountBannerTranslation(
    val language: String,
    val title: String,
    val message: String,
    val primaryLabel: String?,
)
