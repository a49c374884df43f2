package unnamed

/**
 * Provides the web single sign-on launcher: the biometric education journey, enabled per booking
 * journey by the web login switches of the feature flags.
 */
object SsoModule {
    fun provideSsoLoginLauncher(
        featureFlags: BookingPreferences,
        journeyHandler: JourneyHandler,
        promptPresenter: PromptPresenter,
        retrieveSsoTokenUseCase: CallbackSubscriber,
        tracker: AppSectionTracker
    ): SsoLoginLauncher = BiometricEducationJourney(
        featureFlags,
        journeyHandler,
        promptPresenter,
        retrieveSsoTokenUseCase,
        SsoAnalytics(tracker)
    )
}
