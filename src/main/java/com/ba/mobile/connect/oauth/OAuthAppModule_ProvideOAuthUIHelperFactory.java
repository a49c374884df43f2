/*
 * Supplies the OAuthUIHelper built by OAuthAppModule.INSTANCE, from get() or the static
 * provideOAuthUIHelper(), after passing it through ProviderFactory5.checkNotNull.
 */
package com.ba.mobile.connect.oauth;

import unnamed.ProviderFactory5;
import unnamed.TypedSource;

public final class OAuthAppModule_ProvideOAuthUIHelperFactory implements TypedSource<OAuthUIHelper> {
  @Override
  public OAuthUIHelper get() {
    return provideOAuthUIHelper();
  }

  public static OAuthUIHelper provideOAuthUIHelper() {
    return ProviderFactory5.checkNotNull(OAuthAppModule.INSTANCE.provideOAuthUIHelper());
  }
}
