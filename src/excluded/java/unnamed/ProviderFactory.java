package unnamed;

public final class ProviderFactory implements ModuleProvider {
	public static PushRegistrar provide(DataStoreManager dataStore, UserDataSource analyticsSender, EventsManager analyticsManager, UserAuthLocalRepository deviceInfoProvider, EventTracker userPreferencesRepository, UserIdentityDataSource userProfileDataStore) 
	{
		// Arguments are forwarded in the order received; keep that order in step with the
		// parameters of createPushRegistrar.
		return OptionalWrapper.requireNonNull(DependencyModule.INSTANCE.createPushRegistrar(dataStore, analyticsSender, analyticsManager, deviceInfoProvider, userPreferencesRepository, userProfileDataStore));
	}
}
