package unnamed;

public final class CoreServicesModule implements TypedSource {

  /**
   * Despite the name, returns the SsoLoginLauncher from SsoModule, passed through z05.c.
   */
  public static SsoLoginLauncher provideCoreService(BookingPreferences bookingPreferences, JourneyHandler journeyHandler, PromptPresenter promptPresenter, CallbackSubscriber callbackSubscriber, AppSectionTracker userStore) {
    return ProviderFactory5.c(SsoModule.INSTANCE.provideSsoLoginLauncher(bookingPreferences, journeyHandler, promptPresenter, callbackSubscriber, userStore));
  }
}
