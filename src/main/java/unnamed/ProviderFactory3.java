/*
 * Creates a PushNotificationService from a registration API and connectivity wrapper via
 * DependencyModule.INSTANCE, then passes it through ProviderFactory5.wrap.
 */
package unnamed;

public final class ProviderFactory3 implements TypedSource {
    public static PushNotificationService createProvider(final PushRegistrationApi api, final ConnectivityRequestWrapper service) {
        return ProviderFactory5.wrap(DependencyModule.INSTANCE.createPushNotificationService(api, service));
    }
}
