/*
 * Provides NotificationSettings by passing four dependencies to
 * DependencyModule.INSTANCE.createNotificationSettings and returning the result after
 * ProviderFactory5.checkNotNullFromProvides.
 */
package unnamed;

public final class ContextualFactory implements ProviderFactory5 {

    public static NotificationSettings create(BookingPreferences bookingPreferences, DeviceIdProvider deviceIdProvider, PushNotificationRepository pushNotificationRepository, DataStoreManagerBlocking dataStoreManagerBlocking) {
        return ProviderFactory5.checkNotNullFromProvides(DependencyModule.INSTANCE.createNotificationSettings(bookingPreferences, deviceIdProvider, pushNotificationRepository, dataStoreManagerBlocking));
    }
}
