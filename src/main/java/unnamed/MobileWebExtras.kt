package unnamed

import com.ba.mobile.enums.NavigationItemEnum
import com.ba.mobile.selling.recentsearches.domain.RecentSearchData

/**
 * The Mobile Web extras needed for loading the page.
 *
 * @param mobileWebEnum see [WebPageType]
 * @param navigationItem see [NavigationItemEnum]
 * @param flightId the flight ID
 * @param bookingReference the booking reference
 * @param customUrl a custom url to load
 * @param fromMbp [Boolean] user came from manage boarding pass
 * @param fromPlan [Boolean] user came from plan trip
 */
data class MobileWebExtras(
    val mobileWebEnum: WebPageType,
    val navigationItem: NavigationItemEnum,
    val flightId: String,
    val bookingReference: String,
    val customUrl: String?,
    var fromMbp: Boolean,
    var fromPlan: Boolean,
    var urlParameters: String?,
    var recentSearchData: RecentSearchData?
)
