/*
 * Static provider that builds a RemoteConfigViewModel through
 * AppStartupModule.StartupProviders.createStartup, forwarding the repository, logger and version
 * provider in order, then returns it after ProviderFactory5's check.
 */
package unnamed;

public final class SessionServicesModule implements TypedSource {

  /**
   * Despite the name, returns RemoteConfigModule's view model through ProviderFactory5.checkNotNullFromProvides.
   */
  public static RemoteConfigViewModel provideSessionService(AppDetailsFirebaseRepository boatingService,
      Logger3 logger, AppVersionProvider appStore) {
    return ProviderFactory5.checkNotNullFromProvides(AppStartupModule.StartupProviders.createStartup(boatingService, logger, appStore));
  }
}
