package unnamed;

public final class SessionRepositoryFactory implements ModuleProvider {
    /**
     * Builds the push notification API from the shared module, then passes it through
     * requireProvided.
     */
    public static PushNotificationApi create(ApiClient retrofit) {
        DependencyModule module = DependencyModule.INSTANCE;
        PushNotificationApi api = module.createPushNotificationApi(retrofit);
        return OptionalWrapper.requireProvided(api);
    }
}
