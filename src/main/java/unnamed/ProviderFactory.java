/*
 * Static factory that builds the settings repository by passing its six inputs to
 * DependencyModule.createPushRegistrar.
 */
package unnamed;

public final class ProviderFactory implements ProviderFactory5 {
	public static SettingsRepository provide(AsyncStringProvider dataStore, FeatureFlags analyticsSender, FeatureStore analyticsManager, DeviceIdProvider deviceInfoProvider, PushNotificationRepository userPreferencesRepository, DataStoreManager userProfileDataStore) 
	{
		// The parameter names do not match their types; arguments go through in the order shown,
		// and the result passes through OptionalWrapper.requireNonNull before it is returned.
		return OptionalWrapper.requireNonNull(DependencyModule.INSTANCE.createPushRegistrar(dataStore, analyticsSender, analyticsManager, deviceInfoProvider, userPreferencesRepository, userProfileDataStore));
	}
}
