package com.ba.mobile.connect.oauth;

import android.content.Context;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.common.oauth.model.OAuthResponse;

import unnamed.AuthService;
import unnamed.ComponentFactory3;
import unnamed.CaptchaResponse;
import unnamed.CaptchaServerCallback;
import unnamed.Logger;
import unnamed.OAuthListener;
import unnamed.StyleResources;

/**
 * One shared instance; showCaptchaDialog must run before handleRedirect, requestToken or cancel,
 * which all use the listener it stores.
 */
public class OAuthCaptchaManager {

  // Must be initialised before INSTANCE, whose constructor uses it.
  private static final Holder HOLDER = ComponentFactory3.get(
    BritishAirwaysApplication.getInstance().getApplicationContext(), Holder.class);

  private static final OAuthCaptchaManager INSTANCE = new OAuthCaptchaManager();

  private OAuthListener<OAuthResponse> oAuthListener;

  /**
   * Captcha is enabled once, when the class first loads.
   */
  private OAuthCaptchaManager() {
    HOLDER.getOAuthHelper().setCaptchaEnabled(true);
  }

  public static OAuthCaptchaManager getInstance() {
    return INSTANCE;
  }

  public void handleRedirect(String url) {
    // Redirects without "error" report an empty code and description.
    String errorCode = "";
    String errorDescription = "";

    // Error redirects carry the code as the error value and the description as the last.
    if (url.contains("error")) {
      // For "?error=E1&error_description=Bad" this yields code "E1" and description "Bad".
      String errorPart = url.substring(url.indexOf("error"));
      int end = errorPart.indexOf("&", errorPart.indexOf("="));
      errorCode = errorPart.substring(errorPart.indexOf("=") + 1, end >= 0 ? end : errorPart.length());
      errorDescription = end >= 0 ? errorPart.substring(errorPart.lastIndexOf("=") + 1) : "";
    }

    oAuthListener.onCaptchaResult(errorCode, errorDescription);
  }

  public void requestToken() {
    Holder holder = HOLDER;
    holder.getAuthService().requestToken(holder.getOAuthHelper().getAuthorizationCode(), holder.getOAuthHelper().getCodeVerifier(), oAuthListener);
  }

  public void cancel() {
    oAuthListener.onResult(null);
  }

  public void showCaptchaDialog(Context context, OAuthListener<OAuthResponse> oAuthListener) {
    this.oAuthListener = oAuthListener;

    Holder holder = HOLDER;
    new OAuthCaptchaDialog(context, StyleResources.AppTheme_FloatingDialog,
      holder.getOAuthHelper().getCaptchaUrl(), holder.getOAuthHelper()).show();
  }

  /**
   * Shows the captcha for a call other than sign-in: a redirect without an error ends in the
   * callback's onSuccess, one with an error in its onError; a cancelled captcha tells it nothing.
   */
  /** Shows the captcha and hands its result to callback (the older log-in's name for registerCallback). */
  public void verify(Context context, CaptchaServerCallback<CaptchaResponse> callback) {
    registerCallback(context, callback);
  }

  /**
   * Shows the captcha that a refused call asked for (the older screens' call); its outcome is only
   * logged: the screen's own retry sends the call again.
   */
  public void handleCaptchaChallenge(Context context, String captchaChallenge) {
    registerCallback(context, new CaptchaServerCallback<CaptchaResponse>() {
      @Override
      public void onError(String errorCode, String errorMessage) {
        Logger.warn("Captcha %s failed: %s %s", captchaChallenge, errorCode, errorMessage);
      }

      @Override
      public void onCaptchaRequired() {
      }

      @Override
      public void onSuccess(CaptchaResponse response) {
        Logger.debug("Captcha %s passed", captchaChallenge);
      }
    });
  }

  public void registerCallback(Context context, CaptchaServerCallback<CaptchaResponse> callback) {
    showCaptchaDialog(context, new OAuthListener<OAuthResponse>() {
      @Override
      public void onResult(OAuthResponse result) {
        if (result != null) {
          callback.onSuccess(new CaptchaResponse("", ""));
        }
      }

      @Override
      public void onCaptchaResult(String errorCode, String errorDescription) {
        CaptchaResponse response = new CaptchaResponse(errorCode, errorDescription);
        if (response.isPassed()) {
          callback.onSuccess(response);
        } else {
          callback.onError(errorCode, errorDescription);
        }
      }
    });
  }

  public interface Holder {

    AuthService getAuthService();

    OAuthHelper getOAuthHelper();
  }
}
