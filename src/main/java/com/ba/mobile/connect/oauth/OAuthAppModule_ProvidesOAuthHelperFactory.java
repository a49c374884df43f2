/*
 * Builds an OAuthHelper through OAuthAppModule.INSTANCE.provideOAuthHelper from four dependencies,
 * each held as a TypedSource. get() reads every source on each call, in the order header
 * interceptor, token store, host string, credentials manager, and hands the values to the static
 * provideOAuthHelper. Other code can also call provideOAuthHelper directly with values already in
 * hand. The result goes through ProviderFactory5.checkNotNull before it is returned.
 */
package com.ba.mobile.connect.oauth;

import unnamed.CredentialsManager;
import unnamed.HeaderInterceptor;
import unnamed.OAuthTokenStore;
import unnamed.ProviderFactory5;
import unnamed.TypedSource;

public final class OAuthAppModule_ProvidesOAuthHelperFactory implements TypedSource<OAuthHelper> {
  /**
   * The four sources are set once by the constructor and only read afterwards.
   */
  private TypedSource<HeaderInterceptor> secureHeaderManagerProvider;

  private TypedSource<OAuthTokenStore> oAuthDataStoreManagerProvider;

  private TypedSource<String> currentOauthTokenHostProvider;

  private TypedSource<CredentialsManager> auth0ManagerProvider;

  public OAuthAppModule_ProvidesOAuthHelperFactory(
      TypedSource<HeaderInterceptor> secureHeaderManagerProvider,
      TypedSource<OAuthTokenStore> oAuthDataStoreManagerProvider,
      TypedSource<String> currentOauthTokenHostProvider,
      TypedSource<CredentialsManager> auth0ManagerProvider) {
    this.secureHeaderManagerProvider = secureHeaderManagerProvider;
    this.oAuthDataStoreManagerProvider = oAuthDataStoreManagerProvider;
    this.currentOauthTokenHostProvider = currentOauthTokenHostProvider;
    this.auth0ManagerProvider = auth0ManagerProvider;
  }

  /**
   * Nothing is cached here, so whether callers share one helper depends on what the sources and
   * the module return on each call.
   */
  @Override
  public OAuthHelper get() {
    return provideOAuthHelper(
        secureHeaderManagerProvider.get(),
        oAuthDataStoreManagerProvider.get(),
        currentOauthTokenHostProvider.get(),
        auth0ManagerProvider.get());
  }

  public static OAuthHelper provideOAuthHelper(
      HeaderInterceptor secureHeaderManager,
      OAuthTokenStore oAuthDataStoreManager,
      String currentOauthTokenHost,
      CredentialsManager auth0Manager) {
    return ProviderFactory5.checkNotNull(
        OAuthAppModule.INSTANCE.provideOAuthHelper(
            secureHeaderManager,
            oAuthDataStoreManager,
            currentOauthTokenHost,
            auth0Manager));
  }
}
