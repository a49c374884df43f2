/*
 * Static setters that assign an OAuthManager, OAuthHelper and SecureHeaderManager directly into
 * the matching fields of an OAuthCaptchaManager. Each one overwrites its field without any check,
 * so order does not matter and a null argument clears the field.
 */
package com.ba.mobile.connect.oauth;

import unnamed.OAuthManager;
import unnamed.Provider;
import unnamed.SecureHeaderManager;

public final class OAuthCaptchaManager_MembersInjector {
    private Provider<OAuthManager> oAuthManagerProvider;

    private Provider<OAuthHelper> oAuthHelperProvider;

    private Provider<SecureHeaderManager> secureHeaderManagerProvider;

    public static void setOAuthManager(OAuthCaptchaManager instance, OAuthManager oAuthManager) {
        instance.oAuthManager = oAuthManager;
    }

    public static void setOAuthHelper(OAuthCaptchaManager instance, OAuthHelper oAuthHelper) {
        instance.oAuthHelper = oAuthHelper;
    }

    public static void setSecureHeaderManager(
            OAuthCaptchaManager instance, SecureHeaderManager secureHeaderManager) {
        instance.secureHeaderManager = secureHeaderManager;
    }
}
