/*
 * Exposes a static provider that asks DependencyModule to build a PushNotificationRepository from
 * the api, dao and config. The result goes through ProvisionChecks.checkNotNullFromProvides before
 * it is returned.
 */
package unnamed;

public final class RepositoryModule implements BindingFactory {
    public static PushNotificationRepository providePushNotificationRepository(PushNotificationApi api,
            PushNotificationDao dao, PushNotificationConfig config) {
        return ProvisionChecks.checkNotNullFromProvides(DependencyModule.INSTANCE.createPushNotificationsRepository(api, dao, config));
    }
}
