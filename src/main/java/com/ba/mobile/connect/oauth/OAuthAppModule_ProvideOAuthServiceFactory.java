/*
 * Supplies the OAuthTokenProvider built by OAuthAppModule.INSTANCE, through both the instance
 * get() and the static provideOAuthService(), passing the result through
 * ProviderFactory5.checkNotNull before returning it.
 */
package com.ba.mobile.connect.oauth;

import unnamed.OAuthTokenProvider;
import unnamed.ProviderFactory5;
import unnamed.TypedSource;

public final class OAuthAppModule_ProvideOAuthServiceFactory
    implements TypedSource<OAuthTokenProvider> {
  @Override
  public OAuthTokenProvider get() {
    return provideOAuthService();
  }

  public static OAuthTokenProvider provideOAuthService() {
    return ProviderFactory5.checkNotNull(OAuthAppModule.INSTANCE.provideOAuthService());
  }
}
