/*
 * Abstract base that gives subclasses a shared public OAuthTokenProvider field.
 */
package com.ba.mobile.connect.oauth;

import unnamed.OAuthTokenProvider;

public abstract class OAuthBaseRepository {

	public OAuthTokenProvider oAuthService;

}
