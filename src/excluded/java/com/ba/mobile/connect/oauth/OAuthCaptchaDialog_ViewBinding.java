/*
 * Looks up the captcha WebView by id inside a source view, assigns it to an OAuthCaptchaDialog,
 * and clears it again on unbind.
 */
package com.ba.mobile.connect.oauth;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ViewFinder;

public class OAuthCaptchaDialog_ViewBinding implements Unbinder {
    private OAuthCaptchaDialog target;

    public OAuthCaptchaDialog_ViewBinding(OAuthCaptchaDialog target, View source) {
        this.target = target;

        target.captchaWebView = ViewFinder.findViewAsType(source, R.id.captcha_web_view, "field 'captchaWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        OAuthCaptchaDialog target = this.target;
        // Unbind works once; the first call nulls target, so a second call fails fast here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

    target.captchaWebView = null;
  }
}
