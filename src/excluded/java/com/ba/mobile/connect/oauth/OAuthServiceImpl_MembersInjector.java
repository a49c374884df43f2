/*
 * Assigns an OAuthHelper, OAuthManager and SecureHeaderManager into an OAuthServiceImpl through
 * three static setters. Each writes one field without any check, so a null argument clears it; the
 * Provider fields are not read by any setter.
 */
package com.ba.mobile.connect.oauth;

import unnamed.OAuthManager;
import unnamed.Provider;
import unnamed.SecureHeaderManager;

public final class OAuthServiceImpl_MembersInjector {
    private Provider<OAuthHelper> oAuthHelperProvider;

    private Provider<OAuthManager> oAuthManagerProvider;

    private Provider<SecureHeaderManager> secureHeaderManagerProvider;

    public static void setOAuthHelper(OAuthServiceImpl instance, OAuthHelper oAuthHelper) {
        instance.oAuthHelper = oAuthHelper;
    }

    public static void setOAuthManager(OAuthServiceImpl instance, OAuthManager oAuthManager) {
        instance.oAuthManager = oAuthManager;
    }

    public static void setSecureHeaderManager(
            OAuthServiceImpl instance, SecureHeaderManager secureHeaderManager) {
        instance.secureHeaderManager = secureHeaderManager;
    }
}
