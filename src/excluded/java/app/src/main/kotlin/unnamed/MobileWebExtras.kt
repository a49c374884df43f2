package unnamed

import com.ba.mobile.enums.NavigationItemEnum
import com.ba.mobile.selling.recentsearches.domain.RecentSearchData

/**
 * The Mobile Web extras needed for loading the page.
 *
 * @param mobileWebEnum see [WebPageType]
 * @param navigationItemEnum see [NavigationItemEnum]
 * @param flightId the flight ID
 * @param bookingRef the booking reference
 * @param customWebUrl a custom url to load
 * @param isFromManageBoardingPass [Boolean] user came from manage boarding pass
 * @param isFromPlanTrip [Boolean] user came from plan trip
 */
data class MobileWebExtras(
    val mobileWebEnum: WebPageType,
    val navigationItemEnum: NavigationItemEnum,
    val flightId: String,
    val bookingRef: String,
    val customWebUrl: String?,
    var isFromManageBoardingPass: Boolean,
    var isFromPlanTrip: Boolean,
    var parameters: String?,
    var recentSearchData: RecentSearchData?
)
