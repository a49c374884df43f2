/*
 * Decides how the app asks for an OAuth token and what it sends with that request, reading tokens
 * and expiry times from the OAuthTokenStore. getTokenParameters calls getGrantType, which picks
 * the refresh-token grant only while hasValidRefreshToken holds and the public grant otherwise;
 * getStringParameters keeps only the String values of that map. buildHeaders combines a User-Agent
 * header with whatever the HeaderInterceptor attaches for the given URL. The helper also carries
 * captcha state (code, verifier and an enabled flag) that other classes set and read.
 */
package com.ba.mobile.connect.oauth;

import androidx.annotation.NonNull;

import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.enums.UrlEnum;

import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import unnamed.CredentialsManager;
import unnamed.HeaderInterceptor;
import unnamed.OAuthTokenStore;

public class OAuthHelper {

  /**
   * Selects which stored time isTokenValid compares with the current instant.
   */
  public enum TokenType {
    ACCESS_TOKEN,
    REFRESH_TOKEN,
  }

  static final String GRANT_TYPE = "grant_type";
  static final String PUBLIC_GRANT = "urn:com:baplc:oauth:grant:public";
  /**
   * Access tokens count as expired this many seconds early: with expiresAt at second 1000, the
   * token is valid only while now is before second 925.
   */
  private static final long ACCESS_TOKEN_REFRESH_BUFFER_SECONDS = 75L;
  private static final String REFRESH_TOKEN = "refresh_token";
  /**
   * These two values must match the grantValue of PUBLIC_GRANT and REFRESH_TOKEN_GRANT, because
   * getTokenParameters switches on getGrantType using them.
   */
  private static final int PUBLIC_GRANT_TYPE = 0;
  private static final int REFRESH_GRANT_TYPE = 1;
  private final HeaderInterceptor secureHeaderManager;
  private final OAuthTokenStore oAuthDataStoreManager;
  private final String currentOauthTokenHost;
  /**
   * The captcha page's answer: OAuthCaptchaDialog stores the returned code as the token and the
   * secret, and OAuthCaptchaManager requests the token with them as the authorization code and the
   * code verifier.
   */
  private String authorizationCode;
  private String codeVerifier;
  /**
   * Starts false and changes only through setCaptchaEnabled.
   */
  private boolean captchaEnabled;

  public OAuthHelper(
      HeaderInterceptor secureHeaderManager,
      OAuthTokenStore oAuthDataStoreManager,
      String currentOauthTokenHost,
      CredentialsManager auth0Manager) {
    this.secureHeaderManager = secureHeaderManager;
    this.oAuthDataStoreManager = oAuthDataStoreManager;
    this.currentOauthTokenHost = currentOauthTokenHost;
  }

  public final void putSecureHeaders(HashMap<String, String> map, String api) {
    // Every key and value the interceptor passes to the callback goes into map via put, replacing
    // any entry already stored under the same key.
    secureHeaderManager.attachHeaders(api, map::put);
  }

  public String getAccessToken() {
    return oAuthDataStoreManager.getAccessToken();
  }

  /**
   * Returns 1 when a non-empty refresh token is stored and its refreshedAt time is still in the
   * future; otherwise returns 0.
   */
  public int getGrantType() {
    if (hasValidRefreshToken()) {
      return oAuthRequestEnum.REFRESH_TOKEN_GRANT.grantValue();
    }
    return oAuthRequestEnum.PUBLIC_GRANT.grantValue();
  }

  public HashMap<String, String> getStringParameters() {
    HashMap<String, Object> tokenParams = getTokenParameters();
    HashMap<String, String> returnMap = new HashMap<>();
    // Values that are not Strings, null included, are left out rather than converted.
    for (Map.Entry<String, Object> entry : tokenParams.entrySet()) {
      if (entry.getValue() instanceof String) {
        returnMap.put(entry.getKey(), (String) entry.getValue());
      }
    }
    return returnMap;
  }

  public enum oAuthRequestEnum {
    PUBLIC_GRANT(0),
    REFRESH_TOKEN_GRANT(1);

    private final int grant;

    oAuthRequestEnum(int grant) {
      this.grant = grant;
    }

    public int grantValue() {
      return grant;
    }
  }

  public HashMap<String, Object> getTokenParameters() {
    HashMap<String, Object> params = new HashMap<>();

    // The public grant sends only grant_type set to PUBLIC_GRANT; the refresh grant sends
    // grant_type set to refresh_token plus the stored refresh token under the key refresh_token.
    switch (getGrantType()) {
      case PUBLIC_GRANT_TYPE:
        params.put(GRANT_TYPE, PUBLIC_GRANT);
        break;

      case REFRESH_GRANT_TYPE:
        params.put(GRANT_TYPE, REFRESH_TOKEN);
        params.put(REFRESH_TOKEN, getRefreshToken());
        break;

      // getGrantType returns only 0 or 1, so this branch is not taken; it would yield an empty
      // map.
      default:
        return params;
    }

    return params;
  }

  public final String getRefreshToken() {
    return oAuthDataStoreManager.getRefreshToken();
  }

  public HashMap<String, String> getPublicGrantHeaders() {
    return buildHeaders(UrlEnum.OAUTH_PUBLIC_GRANT.getUrl());
  }

  @NonNull
  public final HashMap<String, String> buildHeaders(String url) {
    HashMap<String, String> headers = new HashMap<>();
    // User-Agent is put first, so a User-Agent header supplied by the interceptor overwrites it.
    headers.put("User-Agent", ServerCallHelper.getUserAgent());
    putSecureHeaders(headers, url);
    return headers;
  }

  public boolean isAccessTokenValid() {
    final String accessToken = getAccessToken();
    // Null or empty tokens are rejected before isTokenValid reads the expiry from the store.
    return accessToken != null && !accessToken.isEmpty() && isTokenValid(TokenType.ACCESS_TOKEN);
  }

  public final boolean hasValidRefreshToken() {
    // isNotEmpty is false for both null and empty strings, so either case selects the public
    // grant.
    return StringUtils.isNotEmpty(getRefreshToken()) && isTokenValid(TokenType.REFRESH_TOKEN);
  }

  public final boolean isTokenValid(TokenType type) {
    // Access tokens are checked against expiresAt minus the 75 second buffer, refresh tokens
    // against getRefreshedAt directly. The comparison is strict, so a time equal to now counts as
    // invalid.
    Instant targetTime =
        TokenType.ACCESS_TOKEN == type
            ? oAuthDataStoreManager.getExpiresAt().minusSeconds(ACCESS_TOKEN_REFRESH_BUFFER_SECONDS)
            : oAuthDataStoreManager.getRefreshedAt();
    return targetTime.isAfter(Instant.now());
  }

  public void setToken(String token) {
    this.authorizationCode = token;
  }

  public void setTokenSecret(String tokenSecret) {
    this.codeVerifier = tokenSecret;
  }

  public String getAuthorizationCode() {
    return authorizationCode;
  }

  public String getCodeVerifier() {
    return codeVerifier;
  }

  /** The page that shows the captcha and redirects with its answer. */
  public String getCaptchaUrl() {
    return UrlEnum.OAUTH_CAPTCHA.getUrl();
  }

  public boolean isCaptchaEnabled() {
    return captchaEnabled;
  }

  public void setCaptchaEnabled(boolean captchaEnabled) {
    this.captchaEnabled = captchaEnabled;
  }
}
