/*
 * Builds the analytics objects by hand. Each function returns a new implementation behind its
 * interface type, and the module holds no state of its own. Callers wire the results together:
 * createHashingHelper's result feeds createAccountIdentifier, and createEvarsProvider's result
 * feeds createAnalyticsTracker.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object AnalyticsModule2 {

    fun createEvarsProvider(): AdobeEvarsProvider = AnalyticsDataProviderImpl()

    fun createAccountIdentifier(
        hashingHelper: HashingHelper,
        accountManager: AccountManager,
        context: Context
    ): AdobeAnalyticsDataProvider {
        // Passing context by name binds it to the constructor parameter of that name, whatever its
        // position.
        return AccountIdentifierImpl(hashingHelper, accountManager, context = context)
    }

    fun createSessionStore(): KeyedValueProvider = SessionStoreImpl()

    /**
     * The parameters map one-to-one, in order, onto the tracker's constructor: dataStoreManagerBlocking
     * is its dataStoreManager and observableConfigurerIO its observableConfigurer.
     */
    fun createAnalyticsTracker(
        context: Context,
        dataStoreManagerBlocking: DataStoreManager,
        analyticsSessionManager: AnalyticsSessionManager,
        observableConfigurerIO: ObservableConfigurer,
        persistentEventHistory: AnalyticsEventLog,
        adobeAnalyticsEvarsProvider: AdobeEvarsProvider,

    ): AnalyticsManager =
        AdobeAnalyticsTracker(
            context,
            dataStoreManagerBlocking,
            analyticsSessionManager,
            observableConfigurerIO,
            persistentEventHistory,
            adobeAnalyticsEvarsProvider
        )

    /**
     * Returns a FareTotalCalculator typed as TitledItem, so callers see only the TitledItem
     * members.
     */
    fun createEventTagger(): TitledItem = FareTotalCalculator()
    fun createHashingHelper(): HashingHelper = HashingHelperImpl()
}
