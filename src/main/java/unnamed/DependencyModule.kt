/*
 * Builds the push-notification, device-id and settings objects by hand, each factory wrapping its
 * arguments in a concrete class and returning it as an interface. The two Retrofit API factories
 * feed the two push services, which feed the push repository together with a suspend-block runner.
 * That repository and the device-id provider then feed the registrar and notification-settings
 * factories. Nothing is cached, so every call creates a new instance and callers must share
 * results themselves.
 */
package unnamed

import retrofit2.Retrofit

object DependencyModule {

    fun createDeviceIdRepository(
        dataStoreManagerBlocking: DataStoreManagerBlocking
    ): DeviceIdProvider {
        // Wraps the blocking data store so the device id is read and stored through it.
        return DeviceIdProvider2(dataStoreManagerBlocking)
    }

    fun createPushRegistrar(
        tokenUseCase: AsyncStringProvider,
        featureFlags: FeatureFlags,
        settingsDataHelper: FeatureStore,
        deviceIdRepository: DeviceIdProvider,
        pushNotificationsRepository: PushNotificationRepository,
        dataStoreManagerBlocking: DataStoreManager
    ): SettingsRepository {
        // The repository goes in before the device-id provider, unlike the parameter order, so
        // keep this order matched to the constructor.
        return MessagingUseCaseImpl(
            tokenUseCase,
            featureFlags,
            settingsDataHelper,
            pushNotificationsRepository,
            deviceIdRepository,
            dataStoreManagerBlocking
        )
    }

    fun createPushNotificationApi(retrofit: Retrofit): PushRegistrationApi {
        // Retrofit builds a proxy for the interface's annotated methods, using this Retrofit's
        // base URL and converters.
        return retrofit.create(PushRegistrationApi::class.java)
    }

    fun createPushNotificationAwsApi(retrofit: Retrofit): PushNotificationAwsApi {
        return retrofit.create(PushNotificationAwsApi::class.java)
    }

    fun createPushNotificationService(
        pushNotificationApi: PushRegistrationApi,
        connectivityRequestWrapper: ConnectivityRequestWrapper
    ): PushNotificationService {
        return PushNotificationServiceImpl(pushNotificationApi, connectivityRequestWrapper)
    }

    fun createPushNotificationServiceAws(
        pushNotificationApi: PushNotificationAwsApi,
        connectivityRequestWrapper: SuspendBlockRunner2
    ): PushNotificationServiceAws {
        // Exposed only as PushNotificationServiceAws, so callers see none of the implementation's own members.
        return PushNotificationServiceAwsImpl(pushNotificationApi, connectivityRequestWrapper)
    }

    fun createPushNotificationsRepository(
        oAuthWrapper: SuspendBlockRunner,
        pushNotificationService: PushNotificationService,
        pushNotificationServiceAWS: PushNotificationServiceAws
    ): PushNotificationRepository {
        return PushNotificationsRepositoryImpl(
            oAuthWrapper,
            pushNotificationService,
            pushNotificationServiceAWS
        )
    }

    fun createTokenUseCase(): AsyncStringProvider {
        return AsyncStringProviderImpl()
    }

    fun createNotificationSettings(
        featureFlags: BookingPreferences,
        deviceIdRepository: DeviceIdProvider,
        pushNotificationsRepository: PushNotificationRepository,
        dataStoreManagerBlocking: DataStoreManagerBlocking
    ): NotificationSettings {
        // The BookingPreferences argument is passed in the featureFlags slot, and the repository
        // again comes before the device-id provider.
        return UpcomingFlightsUseCase(
            featureFlags,
            pushNotificationsRepository,
            deviceIdRepository,
            dataStoreManagerBlocking
        )
    }
}
