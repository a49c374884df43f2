package unnamed

/**
 * The push registration (registering and deregistering this device for push messages) under the
 * name that the messaging service, its injector and the use case give it.
 */
interface PushRegistrar : SettingsRepository
