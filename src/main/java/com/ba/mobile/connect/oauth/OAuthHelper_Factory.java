/*
 * Creates OAuthHelper instances by calling its constructor directly, without going through
 * OAuthAppModule. get() reads the four TypedSource fields on every call and passes them to the
 * static newInstance, so each call produces a new OAuthHelper. newInstance can also be called with
 * values already in hand, and it forwards the credentials manager to the constructor along with
 * the other three.
 */
package com.ba.mobile.connect.oauth;

import unnamed.CredentialsManager;
import unnamed.HeaderInterceptor;
import unnamed.OAuthTokenStore;
import unnamed.TypedSource;

public final class OAuthHelper_Factory implements TypedSource<OAuthHelper> {
  private TypedSource<HeaderInterceptor> secureHeaderManagerProvider;

  private TypedSource<OAuthTokenStore> oAuthDataStoreManagerProvider;

  private TypedSource<String> currentOauthTokenHostProvider;

  private TypedSource<CredentialsManager> auth0ManagerProvider;

  public OAuthHelper_Factory(
      TypedSource<HeaderInterceptor> secureHeaderManagerProvider,
      TypedSource<OAuthTokenStore> oAuthDataStoreManagerProvider,
      TypedSource<String> currentOauthTokenHostProvider,
      TypedSource<CredentialsManager> auth0ManagerProvider) {
    this.secureHeaderManagerProvider = secureHeaderManagerProvider;
    this.oAuthDataStoreManagerProvider = oAuthDataStoreManagerProvider;
    this.currentOauthTokenHostProvider = currentOauthTokenHostProvider;
    this.auth0ManagerProvider = auth0ManagerProvider;
  }

  @Override
  public OAuthHelper get() {
    // Sources are read in constructor-argument order, and none of the results is checked for null
    // here.
    return newInstance(
        secureHeaderManagerProvider.get(),
        oAuthDataStoreManagerProvider.get(),
        currentOauthTokenHostProvider.get(),
        auth0ManagerProvider.get());
  }

  public static OAuthHelper newInstance(
      HeaderInterceptor secureHeaderManager,
      OAuthTokenStore oAuthDataStoreManager,
      String currentOauthTokenHost,
      CredentialsManager auth0Manager) {
    return new OAuthHelper(
        secureHeaderManager, oAuthDataStoreManager, currentOauthTokenHost, auth0Manager);
  }
}
