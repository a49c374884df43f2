/*
 * Hosts a WebView that shows either a remote URL or a local file named in the launching Intent,
 * with the title also taken from the Intent. A URL extra wins. Otherwise the file is loaded,
 * except the about page, which is read from assets and has its {VERSION} marker filled with build
 * and database details before display. Link taps stay inside the view, except tel: links, which go
 * to the dialer, and the back key moves through the view's history before leaving the screen.
 */
package com.ba.mobile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.data.Utils;

import java.io.InputStream;
import java.io.InputStreamReader;

public class WebViewActivity extends Activity {
    public WebView webview;
    /**
     * Intent extra keys read in onCreate: KEY_URL takes precedence over KEY_FILE, and KEY_TITLE is
     * optional.
     */
    public static String KEY_FILE = "file";
    public static String KEY_TITLE = "title";
    public static String KEY_URL = "url";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress feature has to be requested before setContentView; the chrome client below
        // drives it.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.webview);
        final Intent intent = getIntent();
        webview = (WebView) findViewById(R.id.webview);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        setWebChromeClient();
        setWebViewClient();
        webview.getSettings().setJavaScriptEnabled(true);
        // A missing title extra falls back to the default web view title string.
        String title = intent.getStringExtra(KEY_TITLE);
        if(title==null){
            title = getResources().getString(R.string.t_webview);
        }
        setTitle(title);
        String url = intent.getStringExtra(KEY_URL);
        if(url!=null){
            Log.d("WebViewActivity", "Loading url - " + url);
            webview.loadUrl(url);
            return;
        }
        try {
        // If neither extra was given, file is null and indexOf throws, which lands in the catch
        // below and leaves the page blank.
        String file = intent.getStringExtra(KEY_FILE);
        Log.d("WebViewActivity", "Loading file - " + file);
        if(file.indexOf("about_app.html") != -1){
               // special case for about page
            InputStream input = getAssets().open(file);
            char[] buffer = new char[1024];
            int length;
            StringBuffer sbuffer = new StringBuffer();
            try {
            InputStreamReader reader = new InputStreamReader(input, "UTF-8");
            // Reads 1024 chars at a time until read returns no more characters, decoding the asset
            // as UTF-8.
            while(true){
                length = reader.read(buffer);
                if(length>0){
                      sbuffer.append(buffer, 0, length);
                }else{
                    break;
                }
             }
            } finally {
                // The stream is closed in finally so a read failure does not leave it open.
                input.close();
            }
            String replacementStr = String.format("Application version: %s<br>Build number: %s<br>Build date: %s<br>Database version: %s", Utils.APP_VERSION,
                                                   Utils.BUILD_VERSION, Utils.BUILD_DATE, BritishAirwaysApplication.app.getExternalDbHelper().getExternalDBVersion());
            String data = sbuffer.toString();
            data = data.replace("{VERSION}", replacementStr);
               // Using the asset folder as base URL lets relative links and images in the about
               // page resolve against the bundled assets.
               webview.loadDataWithBaseURL("file:///android_asset",data, "text/html","utf-8", null);
            Log.d("WebViewActivity", "Loading data - " + data);
            return;
         }
        webview.loadUrl(file);
    }catch (Exception e) {
        GoogleAnalyticsHelper.logException(e, true);
        Log.d("WebViewActivity", "Caught Exception " + e);

    }
 }

    public void setWebChromeClient(){
        webview.setWebChromeClient(new WebChromeClient(){
            // The WebView reports 0 to 100 while the window progress bar expects 0 to 10000, so 45
            // becomes 4500.
            public void onProgressChanged(WebView view, int progress) {
                setProgress(progress * 100);
            }
        });
    }

    public void setWebViewClient() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("WebViewActivity", "shouldOverrideLoading - " + url);
                // tel: links open the dialer with the number filled in; every other URL is loaded
                // in this same view, and returning true stops the default handling of the link.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                Toast.makeText(WebViewActivity.this,"Couldn't load page - " + description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend,
                                           Message resend) {
                // Form resubmission always resends without asking the user.
                resend.sendToTarget();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Utils.createOptionsMenu(this, menu, true, false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return Utils.onOptionsContextMenuSelected(this, item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        String currUrl = webview.getUrl();

        // Back steps through the page history while there is a current page and a previous one;
        // otherwise the default key handling applies, which normally closes the screen.
        if (currUrl != null  &&  keyCode == KeyEvent.KEYCODE_BACK  &&  webview.canGoBack()) {
            webview.goBack();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
            return handled;
    }
}
