package unnamed;

public final class CoreServicesModule implements c75 {

  /**
   * Despite the name, returns the SsoLoginLauncher from SsoModule, passed through z05.c.
   */
  public static SsoLoginLauncher provideCoreService(BookingPreferences bookingPreferences, JourneyHandler journeyHandler, PromptPresenter promptPresenter, CallbackSubscriber callbackSubscriber, UserStore userStore) {
    return z05.c(SsoModule.INSTANCE.provideSsoLoginLauncher(bookingPreferences, journeyHandler, promptPresenter, callbackSubscriber, userStore));
  }
}
