/*
 * Provides an AnalyticsManager by passing all six dependencies unchanged to
 * AnalyticsModule2.INSTANCE.createAnalyticsTracker and returning that result after it passes
 * through ProviderFactory5.checkProvided.
 */
package unnamed;

import android.content.Context;

public final class RepositoryModule3 implements TypedSource {
	public static AnalyticsManager provideRepository(Context context, DataStoreManager dataStoreManagerBlocking, AnalyticsSessionManager analyticsSessionManager, ObservableConfigurer observableConfigurer, AnalyticsEventLog analyticsEventLog, AdobeEvarsProvider adobeEvarsProvider) {
		return ProviderFactory5.checkProvided(AnalyticsModule2.INSTANCE.createAnalyticsTracker(context, dataStoreManagerBlocking, analyticsSessionManager, observableConfigurer, analyticsEventLog, adobeEvarsProvider));
	}
}
