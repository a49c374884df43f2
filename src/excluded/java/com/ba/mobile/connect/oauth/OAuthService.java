/*
 * Single shared entry point for OAuth state. Login status, access token and reset go to an
 * OAuthHelper, while authenticate passes that helper's client id and secret to the OAuthManager
 * taken from the application. The instance is built eagerly when the class loads, so the
 * application instance must already exist by then.
 */
package com.ba.mobile.connect.oauth;

import com.ba.mobile.BritishAirwaysApplication;

import unnamed.LoginCallback;
import unnamed.OAuthManager;
import unnamed.OAuthResult;
import unnamed.OAuthHelper;

public class OAuthService
{
    private static final OAuthService INSTANCE = new OAuthService();
    private OAuthHelper oAuthHelper = new OAuthHelper();
    private OAuthManager oAuthManagerNew;

    private OAuthService()
    {

        oAuthManagerNew = BritishAirwaysApplication.getInstance().getOAuthManager();

    }

    public static OAuthService getInstance()
    {
        return INSTANCE;
    }


    public void reset()
    {
        oAuthHelper.reset();
    }

    public boolean isLoggedIn()
    {

        return oAuthHelper.isLoggedIn();

    }

    public String getAccessToken()
    {
        return oAuthHelper.getAccessToken();
    }

    private OAuthManager getOAuthManager()
    {
        return oAuthManagerNew;
    }

    public static void authenticate( final LoginCallback<OAuthResult> callback )
    {
        // Static, so callers need not fetch the instance first; the callback is handed straight to
        // the manager.
        INSTANCE.getOAuthManager().authenticate(INSTANCE.oAuthHelper.getClientId(), INSTANCE.oAuthHelper.getClientSecret(), callback );
    }


}
