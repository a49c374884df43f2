/*
 * Factory functions build service objects from dependencies that the caller passes in. They keep
 * no state and each call constructs a new instance, so any sharing or scoping of instances is up
 * to the caller.
 */
package unnamed

import com.ba.mobile.connect.oauth.OAuthUIHelper

abstract class DependencyModule2 {
    companion object DependencyProviders {

        /**
         * Returns a LegalRestrictionDialogHelper typed as RouteRestrictionMessages, passing the
         * five arguments through in the order given.
         */
        fun createAnalyticsTracker(
            analyticsManager: AnalyticsManager,
            adobeAnalyticsEvarsProvider: AdobeEvarsProvider,
            adobeAnalyticsGlobalDataProvider: AttributesProvider,
            allPaxHelperFacade: BookingCheckInService,
            allPaxManagerFacade: MobileCheckInPassengerRepository
        ): RouteRestrictionMessages = LegalRestrictionDialogHelper(
            analyticsManager,
            adobeAnalyticsEvarsProvider,
            adobeAnalyticsGlobalDataProvider,
            allPaxHelperFacade,
            allPaxManagerFacade
        )

        fun createOAuthHelper(
            oAuthUIHelper: OAuthUIHelper
        ): ResourceStatusHandler =
            ResourceStatusHandler(oAuthUIHelper)


        fun createAirportsRepository(
            getAirportsUseCase: AirportsSource,
            baAirportsSqliteDb: AirportRepository
        ): AirportsRepository =
             AirportsRepository(getAirportsUseCase, baAirportsSqliteDb)

        /**
         * FeatureStoreImpl is built from both stores, and callers see only the FeatureStore type.
         */
        fun createFeatureStore(
            dataStoreManagerBlocking: DataStoreManagerBlocking,
            featureFlags: BookingPreferences
        ): FeatureStore = FeatureStoreImpl(dataStoreManagerBlocking, featureFlags)

        fun createPlaceholderStore(): PlaceholderStore = PlaceholderStore()
    }
}
