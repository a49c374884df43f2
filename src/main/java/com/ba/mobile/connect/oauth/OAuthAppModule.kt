/*
 * Supplies the OAuth objects: the shared token provider, a fresh UI helper, and an OAuthHelper
 * built from the header, token store, host and credentials collaborators the caller passes in.
 */
package com.ba.mobile.connect.oauth

import unnamed.CredentialsManager
import unnamed.HeaderInterceptor
import unnamed.OAuthTokenProvider
import unnamed.OAuthTokenStore

public object OAuthAppModule {

    /**
     * Hands out the one companion-held instance, not a new object.
     */
    public fun provideOAuthService(): OAuthTokenProvider {
        return OAuthServiceImpl.getInstance()
    }

    public fun provideOAuthUIHelper(): OAuthUIHelper {
        return OAuthUIHelperImpl()
    }

    public fun provideOAuthHelper(
        secureHeaderManager: HeaderInterceptor,
        oAuthDataStoreManager: OAuthTokenStore,
        currentOauthTokenHost: String,
        auth0Manager: CredentialsManager
    ): OAuthHelper {
        return OAuthHelper(
            secureHeaderManager,
            oAuthDataStoreManager,
            currentOauthTokenHost,
            auth0Manager
        )
    }

}
