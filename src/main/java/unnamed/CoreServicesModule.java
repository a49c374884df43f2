/*
 * Stateless static provider: it forwards its five dependencies, in order and unchanged, to
 * SsoModule.INSTANCE.provideSsoLoginLauncher and returns the launcher after ProviderFactory5's
 * check.
 */
package unnamed;

public final class CoreServicesModule implements TypedSource {

  /**
   * Despite the name, returns the SsoLoginLauncher from SsoModule, passed through ProviderFactory5.checkNotNullFromProvides.
   */
  public static SsoLoginLauncher provideCoreService(BookingPreferences bookingPreferences, JourneyHandler journeyHandler, PromptPresenter promptPresenter, CallbackSubscriber callbackSubscriber, AppSectionTracker userStore) {
    return ProviderFactory5.checkNotNullFromProvides(SsoModule.INSTANCE.provideSsoLoginLauncher(bookingPreferences, journeyHandler, promptPresenter, callbackSubscriber, userStore));
  }
}
