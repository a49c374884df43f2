/*
 * Static factory that asks DependencyModule to create a PushRegistrationApi from the given
 * Retrofit instance, then returns it through OptionalWrapper.requireProvided.
 */
package unnamed;

public final class SessionRepositoryFactory implements ProviderFactory5 {
    public static PushRegistrationApi create(retrofit2.Retrofit retrofit) {
        DependencyModule module = DependencyModule.INSTANCE;
        PushRegistrationApi api = module.createPushNotificationApi(retrofit);
        return OptionalWrapper.requireProvided(api);
    }
}
