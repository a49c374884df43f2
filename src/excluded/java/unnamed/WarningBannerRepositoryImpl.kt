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
    private val routesRestrictionRulesEngine: RoutesRestrictionRulesEngine
) : WarningBannerRepository2 {
    /**
     * Built from a data store read, a data store write and a network fetch; the get call below
     * reads through it.
     */
    private val managedWarningBannerResponse: ManagedFlow<WarningBannerResponseV2> = CacheFactory.managedFlow(
        dataStoreStringFactory = { warningBannerDataStore.fetchWarningBanner() },
        dataStoreStringStorer = { warningBannerDataStore.saveWarningBanner(it) },
        networkBlock = { warningBannerNetworkService.warningBanner }
    )

    override suspend fun getWarningBannerRepository(
        nextFlight: FlightSegment,
        forceRefresh: Boolean
    ): WarningBannerItem? {
        // forceRefresh is passed straight to the managed flow.
        val response = this.managedWarningBannerResponse.get(forceRefresh)
        val warningBannerConfig = response.warningBannerConfig
        if (warningBannerConfig != null) {
            // Restrictions are checked against the next flight only, wrapped in a one-element
            // list.
            val restrictedAirports = routesRestrictionRulesEngine.getRestrictedAirports(warningBannerConfig.restrictedRoutes, listOf(nextFlight))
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
        // When translation is null every translated field is null. preferenceKey falls back to an
        // empty string when title is null.
        return WarningBannerItem(
            warningBannerLanguage = translation?.lang,
            title = translation?.bannerTitle,
            callToActionURL = filterHttpUrl(translation?.bannerURL),
            warningBannerCallTitle = translation?.bannerTitleCallToActionText,
            popUpPrimaryCTAUrl = filterHttpUrl(translation?.alertSecondaryCallToActionURL),
            popUpSecondaryCTAUrl = filterHttpUrl(translation?.alertPrimaryCallToActionURL),
            popUpBody = translation?.alertDescription,
            popUpPrimaryCTATitle = translation?.alertPrimaryCallToActionTitle,
            popUpTitle = translation?.alertTitle,
            popUpSecondaryCTATitle = translation?.alertSecondaryCallToActionTitle,
            matchedData = warningBannerTranslationWrapper.matchedData,
            openInExternalBrowser = warningBannerTranslationWrapper.openInExternalBrowser,
            nextFlight = toWarningBannerItemOrNull(warningBannerTranslationWrapper.routeInfo),
            warningBannerType = warningBannerTranslationWrapper.bannerType,
            preferenceKey = warningBannerTranslationWrapper.title ?: ""
        )
    }

    /**
     * The nested routeInfo goes through the same mapping, and null stays null.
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
