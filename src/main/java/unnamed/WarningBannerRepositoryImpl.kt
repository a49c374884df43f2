package unnamed

import androidx.annotation.VisibleForTesting
import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.common.remoteconfig.warningbanner.network.WarningBannerItem
import com.ba.mobile.common.remoteconfig.warningbanner.network.WarningBannerResponseV2

/*
* This repository is used to get the warning banner item from the network or cache
* The warningBannerRouteRestrictionsRulesEngine is used to resolve the warning banner info
* The routesRestrictionRulesEngine is used to get the restricted airports for the next flight
*/
class WarningBannerRepositoryImpl (
    private val warningBannerNetworkService: WarningBannerSource,
    private val warningBannerDataStore: WarningBannerRepository,
    private val warningBannerRouteRestrictionsRulesEngine: WarningBannerResolver,
    private val routesRestrictionRulesEngine: RestrictedAirportFinder
) : WarningBannerRepository2 {
    /**
     * Built from a data store read, a data store write and a network fetch; the get call below
     * reads through it.
     */
    private val managedWarningBannerResponse: ManagedFlow<WarningBannerResponseV2> = createSuspendManagedCall(
        getDatabase = { warningBannerDataStore.fetchWarningBanner() },
        saveDatabase = { warningBannerDataStore.saveWarningBanner(it) },
        getNetwork = { warningBannerNetworkService.getWarningBanner() }
    )

    override suspend fun getWarningBanner(
        nextFlight: FlightSegment?,
        forceRefresh: Boolean
    ): WarningBannerItem? {
        // forceRefresh is passed straight to the managed flow.
        val response = this.managedWarningBannerResponse.get(forceRefresh)
        val warningBannerConfig = response.warningBannerConfig
        if (warningBannerConfig != null) {
            // Restrictions are checked against the next flight only, wrapped in a one-element
            // list.
            val restrictedAirports = routesRestrictionRulesEngine.findRestrictedAirports(warningBannerConfig.restrictedRoutes, listOf(nextFlight))
            val infoWrapper = warningBannerRouteRestrictionsRulesEngine.resolve(warningBannerConfig, restrictedAirports, nextFlight)
            // Null when the resolver finds no banner for this flight.
            val resultItem = infoWrapper?.let { toWarningBannerItem(it) }
            return resultItem
        }
        // A response without warningBannerConfig never yields a banner.
        return null
    }

    // Maps the resolved warning banner and its translation to a WarningBannerItem
    private fun toWarningBannerItem(warningBannerTranslationWrapper: WarningBannerInfo): WarningBannerItem {
        val translation = warningBannerTranslationWrapper.translation
        // When translation is null every translated field is null.
        return WarningBannerItem(
            lang = translation?.lang,
            title = translation?.bannerTitle,
            callToActionURL = filterHttpUrl(translation?.bannerURL),
            callToActionTitle = translation?.bannerTitleCallToActionText,
            alertSecondaryCallToActionURL = filterHttpUrl(translation?.alertSecondaryCallToActionURL),
            alertPrimaryCallToActionURL = filterHttpUrl(translation?.alertPrimaryCallToActionURL),
            alertDescription = translation?.alertDescription,
            alertPrimaryCallToActionTitle = translation?.alertPrimaryCallToActionTitle,
            alertTitle = translation?.alertTitle,
            alertSecondaryCallToActionTitle = translation?.alertSecondaryCallToActionTitle,
            matchedData = warningBannerTranslationWrapper.matchedData.orEmpty(),
            routeInfo = warningBannerTranslationWrapper.routeInformation.orEmpty(),
            openInExternalBrowser = warningBannerTranslationWrapper.openInExternalBrowser,
            genericWarningBannerItem = toWarningBannerItemOrNull(warningBannerTranslationWrapper.genericBanner),
            bannerType = warningBannerTranslationWrapper.type
        )
    }

    /**
     * The nested generic banner goes through the same mapping, and null stays null.
     */
    private fun toWarningBannerItemOrNull(wrapper: WarningBannerInfo?): WarningBannerItem? = wrapper?.let { toWarningBannerItem(it) }

    // Keeps the url only when it uses http or https
    @VisibleForTesting
    internal fun filterHttpUrl(url: String?): String? {
        if (url != null) {
            if (url.startsWith("https://") || url.startsWith("http://")) {
                return url
            }
        }
        return null
    }
}
