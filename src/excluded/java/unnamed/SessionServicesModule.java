package unnamed;

public final class SessionServicesModule implements c75 {

  /**
   * Despite the name, returns RemoteConfigModule's view model through z05.c.
   */
  public static RemoteConfigViewModel provideSessionService(SessionService boatingService,
      Logger2 logger, AppVersionProvider appStore) {
    return z05.c(RemoteConfigModule.INSTANCE.provideRemoteConfigViewModel(boatingService, logger, appStore));
  }
}
