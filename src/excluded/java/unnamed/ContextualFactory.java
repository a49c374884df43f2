package unnamed;

public final class ContextualFactory implements c75 {

    public static NotificationSettings create(BookingPreferences bookingPreferences, DeviceIdProvider deviceIdProvider, PushNotificationRepository pushNotificationRepository, DataStoreManagerBlocking dataStoreManagerBlocking) {
        return z05.c(DependencyModule.INSTANCE.provideNotificationSettings(bookingPreferences, deviceIdProvider, pushNotificationRepository, dataStoreManagerBlocking));
    }
}
