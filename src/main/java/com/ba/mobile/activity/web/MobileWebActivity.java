/*
 * Shows one web page type, chosen by intent extras, inside a WebView and connects that page to the
 * app's booking, check-in and payment flows. onCreate reads the extras into fields, calls
 * initWebView to set up the view, clients and JavaScript bridge, and then calls startLoad, which
 * runs a login step before loadUrl loads the page by GET or POST. For the SOLP type, loadUrl
 * instead runs a background POST and shows the returned HTML. PageEventClient reports page events
 * back through the static run... helpers, which drive check-in and upgrade return handling,
 * flight-list detection and timing logs. The flightId, bookingReference, fromPlan and
 * showBoardingPassPrompt fields set during creation are read by these later callbacks, and
 * initWebView must run before any load because loadUrl uses webView.
 */
package com.ba.mobile.activity.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.task.NFSAsyncTaskHelper;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.MobileWebEnum;
import com.ba.mobile.enums.NavigationItemEnum;
import com.ba.mobile.enums.UrlEnum;
import com.ba.mobile.selling.recentsearches.domain.RecentSearchData;
import com.ba.mobile.ui.dlcomponents.NoInternetDlDialog;

import org.json.JSONObject;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.Anims;
import unnamed.AppInfo;
import unnamed.BaseActivity;
import unnamed.BoardingPassPrefs;
import unnamed.BookingManager;
import unnamed.DialogHelper;
import unnamed.ContextDataKey;
import com.ba.mobile.data.Utils;
import unnamed.BoardingPassCache;
import unnamed.Drawables;
import com.ba.mobile.common.model.bookings.local.FlightSegment;
import unnamed.AccountManager;
import unnamed.ErrorReporter;
import unnamed.CheckInStateResolver;
import unnamed.FlightCacheEntry;
import unnamed.FlightManager;
import unnamed.ErrorReporter2;
import unnamed.FlightSegmentHelper;
import unnamed.Ids;
import com.ba.mobile.activity.book.PlanTripActivity;
import unnamed.Layouts;
import unnamed.Logger;
import unnamed.Menus;
import unnamed.MimeTypeResolver;
import unnamed.NetworkMonitor;
import unnamed.RouteFormatter;
import unnamed.TaskListener;
import unnamed.RssUpdateState;
import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.ServerResponseCache;
import unnamed.ServiceCallback;
import unnamed.AccountSummary;
import unnamed.Strings;
import unnamed.LogFormatter;
import unnamed.SsoLoginLauncher;
import unnamed.WebPostLoader;

/**
 * Activity embedding a web view
 *
 */
public class MobileWebActivity extends BaseActivity {

    /**
     * Tracking parameters taken from the base activity in onCreate; the check-in flow adds the
     * booking reference to them under the PNR key.
     */
    public Map<String, Object> contextData;
    /**
     * Formats the recent search's departure and arrival airport codes into origin and destination,
     * which appear only in the timing log.
     */
    public RouteFormatter routeFormatter;

    public MobileWebEnum mobileWebEnum;
    public NavigationItemEnum navigationItem;
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * True when opened from the plan screen; it makes back press return there, makes every
     * finished page be checked for a flight list, and is the only case in which recentSearchData
     * is read.
     */
    public boolean fromPlan = false;
    public String destination;
    public String origin;
    public String bookingReference;
    public String flightId;
    /**
     * Appended to the URL as it stands in loadUrl, and read from the extras only when the page
     * type declares parameters.
     */
    public String urlParameters;
    /**
     * When true, a check-in return in PageEventClient.onPageStarted finishes without opening the
     * boarding pass screen, since the user came from it.
     */
    public boolean fromMbp;
    /**
     * Set to true in initWebView and cleared the first time the prompt is shown, so the boarding
     * pass dialog appears at most once per activity.
     */
    public boolean showBoardingPassPrompt = false;
    /**
     * Set by logTiming: the start time when an overridden URL carries the eId marker, the end time
     * when such a page finishes.
     */
    public Date startTime;
    public Date endTime;
    public RecentSearchData recentSearchData;
    public MimeTypeResolver mimeTypeResolver;
    /**
     * Holds the WebView's pending upload callback from onShowFileChooser until the chooser
     * activity returns and onFileChooserResult answers it.
     */
    @Nullable
    public ValueCallback<Uri[]> fileUploadCallback;

    /**
     * Runs the login step before each load; its result decides whether cookies are cleared and
     * whether a token is appended to the URL.
     */
    public SsoLoginLauncher urlResolver;

    /**
     * Group 1 captures one whole input tag whose name is PaRes, and [^<>]* keeps the capture
     * inside that tag; with find() it matches anywhere in the page. For example, in <form><input
     * type="hidden" name="PaRes" value="abc"></form> group 1 is the input tag.
     */
    public static Pattern paResPattern = Pattern.compile(".*?(<input[^<>]* name=\\\"PaRes\\\"[^<>]*>).*?");

    /**
     * Applied to the captured tag; group 1 is the text between value=" and the next quote, so abc
     * for the tag in the example above.
     */
    public static Pattern paResValuePattern = Pattern.compile(".*? value=\\\"(.*?)\\\"");

    /**
     * Checked in onCreate: when offline and the page type is not enabled offline, the no-internet
     * dialog is shown instead of a load.
     */
    public NetworkMonitor networkMonitor;

    /**
     * RSS update callback
     */
    public ServiceCallback<String> rssUpdateCallback = new ServiceCallback<String>() {
        @Override
        public void onSuccess(String serverServiceKey) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(String errorCode, String databaseErrorCode) {
        }
    };

    /**
     * Receives the HTML returned by the SOLP POST task that loadUrl starts.
     */
    public TaskListener<String> solpCallback = new TaskListener<String>() {
        @Override
        public void onSuccess(String result) {
            // A response that already holds the PaRes field ends the activity with the extracted
            // value and is never shown; if extraction fails, the HTML is displayed like any other
            // response.
            if (result != null && result.contains("PaRes")) {
                String paResString = runExtractPaRes(MobileWebActivity.this, result);
                if (!TextUtils.isEmpty(paResString)) {
                    runResultReturn(MobileWebActivity.this, paResString);
                    return;
                } else {
                    Logger.warn("3DS1: Encountered scenario when html contains PaRes but can't extract value");
                }
            }
            // The SOLP link is given as base URL so relative links and scripts in the returned
            // HTML resolve against it.
            webView.loadDataWithBaseURL(UrlEnum.SOLP_LINK.getUrl(), result, "text/html", "utf-8",
                    null);
        }

        @Override
        public void onFailure(String errorKey, String errorCode) {
            // Dismissing the alert cancels the activity, so the caller gets RESULT_CANCELED.
            DialogHelper.showActionAlert(MobileWebActivity.this, errorKey, errorCode, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            });
        }
    };

    @Override
    public AppSection getAppSection() {
        return AppSection.WEB;
    }

    @Override
    public AppScreen getScreenState() {
        return AppScreen.MOBILE_WEB;
    }

    /**
     * Webview interface for capturing the final html. It checks the html for one of two things:
     * the "flightList" html element, which starts an RSS update, or the PaRes code from 3DS1,
     * which is returned as the activity result.
     *
     */
    public class JavascriptBridge {
        /**
         * Receives the html of the page.
         *
         * @param html the final HTML of the page
         */
        @JavascriptInterface
        public void processHTML(String html) {
            // Only an exact, case-insensitive "flightList" string starts the RSS update, and only
            // for a logged-in user; other HTML that contains PaRes is turned into the activity
            // result. Methods marked @JavascriptInterface are called on a WebView background
            // thread, not the UI thread.
            if (html != null && html.equalsIgnoreCase("flightList") && AccountSummary.getInstance().isLoggedIn()) {
                startRssUpdate();
            } else if (html != null && html.contains("PaRes")) {
                runPaResReturn(MobileWebActivity.this, html);
            }
        }
    }

    /**
     * Client for intercepting loading calls.
     */
    public class UrlOverrideClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true stops the WebView from loading the URL itself; handleUrlOverride
            // decides this.
            String url = request.getUrl().toString();
            return runUrlOverride(MobileWebActivity.this, view, url);
        }
    }

    /**
     * Returns to the plan screen when the activity was opened from it.
     *
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        // super finishes this activity first; when it came from the plan screen, the existing plan
        // activity is brought to the front with the activities above it cleared, and the screen
        // slides in from the left.
        super.onBackPressed();
        if (fromPlan) {
            startActivity(new Intent(this, PlanTripActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            overridePendingTransition(Anims.left_to_right_entry, Anims.left_to_right_exit);
        }
    }

    /**
     * Standard onCreate
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.mobile_web_page_act);
        // Must be assigned before the check-in branch below puts the PNR into it.
        this.contextData = super.getTrackingParams();
        try {
            // When no bookings are in memory, customer data and bookings are loaded so the later
            // lookups by flightId and bookingReference have data to search.
            if (BookingManager.getInstance().getAllBookings() == null
                    || BookingManager.getInstance()
                            .getAllBookings()
                            .size()
                    == 0) {
                // no bookings in memory
                ErrorReporter2.loadCustomerData();
                ErrorReporter2.loadBookings();
            }
            progressBar = findViewById(Ids.webViewProgressBar);
            Drawable draw = ContextCompat.getDrawable(this, Drawables.progress_bar);
            progressBar.setIndeterminateDrawable(draw);

            Intent i = getIntent();
            Bundle extras = i.getExtras();
            // Without extras the page type is unknown, so the error is reported and the activity
            // finishes.
            if (extras != null) {
                // getInt returns 0 for a missing key, so a missing id is looked up as 0.
                mobileWebEnum =
                        MobileWebEnum.getById(
                                extras.getInt(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key));
                navigationItem =
                        NavigationItemEnum.getById(
                                extras.getInt(IntentExtraEnum.NAVIGATION_ENUM_ID.key));
                // For types without parameters urlParameters stays null and loadUrl never appends
                // it.
                if (mobileWebEnum.hasParameters()) {
                    urlParameters =
                            extras.getString(
                                    IntentExtraEnum.MOBILE_WEB_ENUM_URL_PARAMETER_STRING.key);
                }

                // Empty-string defaults mean a missing flight id or booking reference reaches the
                // lookups and putExtra calls as "" rather than null.
                flightId = extras.getString(IntentExtraEnum.FLIGHT_ID.key, "");
                bookingReference = extras.getString(IntentExtraEnum.BOOKING_REFERENCE.key, "");
                fromPlan = extras.getBoolean(IntentExtraEnum.FROM_PLAN.key, false);

                // Recent search data is read only in the plan flow; initWebView uses it to set
                // origin and destination.
                if (fromPlan) {
                    recentSearchData =
                            extras.getParcelable(IntentExtraEnum.RSS_SEARCH_DATA.key);
                }

                fromMbp = extras.getBoolean(IntentExtraEnum.FROM_MBP.key, false);

                setScreenTitle(getResources().getString(mobileWebEnum.nameId));

                setNavigationItem(navigationItem);

                // Must come before startLoad: it creates webView, the clients and the JavaScript
                // bridge that loading relies on.
                initWebView();
                if (!networkMonitor.isOnline() && !mobileWebEnum.isEnabledOffline()) {
                    progressBar.setVisibility(View.GONE);
                    NoInternetDlDialog.newInstance(this).showDialog(getSupportFragmentManager());
                } else {
                    startLoad(extras, this.mobileWebEnum);
                }
                // set up for checkIn analytics
                if (this.mobileWebEnum.id == MobileWebEnum.CHECK_IN.id) {
                    contextData.put(ContextDataKey.PNR.contextDataKey, bookingReference);

                    trackEvent(
                            ContextDataKey.INTERACTIONS_ACTION.contextDataKey,
                            adobeEvarsProvider.buildEvars(AppSection.CHECK_IN, ContextDataKey.CHECKIN_STARTED));

                    // reload the flight info for this booking
                    FlightManager.getInstance().updateFlight(FlightSegmentHelper.findFlightSegment(BookingManager.getInstance().getAllBookings(), flightId, bookingReference));
                }

            } else {
                // error state
                ErrorReporter.report(new Exception(getString(Strings.MOBILE_WEB_ACTIVITY_NO_EXTRA)));
                finish();
            }
        } catch (Exception e) {
            // Any setup failure is reported and the activity stays open, possibly with a partly
            // set up screen.
            ErrorReporter.report(e);
        }
    }

    /**
     * initial webview setup
     *
     */
    public final void initWebView() {
        try {
            webView = findViewById(Ids.webView);
            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            // Only set in the plan flow; otherwise origin and destination stay null and the timing
            // log shows null.
            if (recentSearchData != null) {
                origin = routeFormatter.format(recentSearchData.getDepartureAirportCode());
                destination = routeFormatter.format(recentSearchData.getArrivalAirportCode());
            }
            // Re-armed whenever the view is set up, which lets onCheckInReturnUrl show its prompt
            // once.
            showBoardingPassPrompt = true;

            setupChromeClient();
            setupWebViewClient();
            // The existing user agent is kept and a suffix with the app version name is appended,
            // so server pages can tell the app and its version.
            String userAgent =
                    webView.getSettings().getUserAgentString()
                            + " BAAndroid/"
                            + AppInfo.getVersionName();
            webView.getSettings().setUserAgentString(userAgent);

            webView.getSettings().setJavaScriptEnabled(true);
            // Exposes JavascriptBridge to pages as window.HTMLOUT; PageEventClient calls its
            // processHTML on the SOLP response page.
            webView.addJavascriptInterface(new JavascriptBridge(), "HTMLOUT");
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public void setupChromeClient() {
        // registerForActivityResult has to be called before the activity is started, which holds
        // here because this runs from onCreate through initWebView.
        ActivityResultLauncher<Intent> fileChooserLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        (result) -> {
                            onFileChooserResult(result);
                        });
        webView.setWebChromeClient(
                new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int progress) {
                        try {
                            // The activity's window progress uses a 0 to 10000 scale, so the
                            // percentage is multiplied by 100; for example 45 becomes 4500.
                            MobileWebActivity.this.setProgress(progress * 100);

                            // A new load after the bar was hidden shows it again; reaching 100
                            // hides it.
                            if (progress < 100
                                    && progressBar.getVisibility() == ProgressBar.GONE) {
                                progressBar.setVisibility(ProgressBar.VISIBLE);
                            }

                            progressBar.setProgress(progress);
                            if (progress == 100) {
                                progressBar.setVisibility(ProgressBar.GONE);
                            }
                        } catch (Exception e) {
                            ErrorReporter.report(e);
                        }
                    }

                    @Override
                    public boolean onShowFileChooser(
                            WebView webView,
                            ValueCallback<Uri[]> filePathCallback,
                            FileChooserParams fileChooserParams) {
                        try {
                            // Stored so onFileChooserResult can answer the page once the chooser
                            // returns.
                            MobileWebActivity.this.fileUploadCallback = filePathCallback;

                            Intent intent = fileChooserParams.createIntent();
                            // The type from the default chooser intent is replaced by the single
                            // MIME type the resolver builds from the page's accept types.
                            intent.setType(
                                    mimeTypeResolver.resolve(fileChooserParams.getAcceptTypes()));
                            fileChooserLauncher.launch(intent);
                        } catch (ActivityNotFoundException e) {
                            ErrorReporter.report(e);
                            MobileWebActivity.this.fileUploadCallback = null;
                            filePathCallback.onReceiveValue(null);
                        }
                        // True tells the WebView the app handles the chooser, including the
                        // failure path, which has already answered the callback.
                        return true;
                    }
                });
    }

    public void setupWebViewClient() {
        // PageEventClient extends UrlOverrideClient, so it handles both page events and URL
        // overrides.
        webView.setWebViewClient(new PageEventClient(this));
        // Enables DOM storage for pages that use localStorage or sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);
    }

    /**
     * Packs the POST body string and header map from the extras under the keys the SOLP task
     * reads; either value is null when its extra is missing.
     */
    public final HashMap<String, Object> buildPostParams(Bundle extras) {
        String urlParameters =
                extras.getString(IntentExtraEnum.MOBILE_WEB_ENUM_URL_POST_PARAMETERS.key);
        HashMap<String, String> headers =
                (HashMap<String, String>) extras.get(IntentExtraEnum.MOBILE_WEB_ENUM_HTTP_HEADERS.key);

        HashMap<String, Object> params = new HashMap<>();
        params.put("HttpPostParameters", urlParameters);
        params.put("HttpHeaders", headers);

        return params;
    }

    public final void startLoad(Bundle extras, MobileWebEnum mobileWebEnum) {
        String customUrl;
        // containsKey makes an existing custom URL extra win over the type's base URL, even when
        // the extra's value is null.
        if (extras.containsKey(IntentExtraEnum.CUSTOM_URL.key)) {
            customUrl = extras.getString(IntentExtraEnum.CUSTOM_URL.key);
        } else {
            customUrl = mobileWebEnum.getBaseUrl();
        }
        // Effectively final copy so the lambda can capture the chosen URL.
        final String resolvedUrl = customUrl;
        // Loading waits for the login step; handleNavigationResult receives its outcome and loads
        // the page.
        urlResolver.launchLogin(
                mobileWebEnum.name(),
                this,
                navResult -> {
                    handleNavigationResult(resolvedUrl, extras, navResult);
                });
    }

    private void handleNavigationResult(
            String resolvedUrl, Bundle extras, SsoLoginLauncher.LoginResult result) {
        // Success clears cookies and appends the token; Cancelled clears cookies and loads the
        // plain URL; Failed keeps cookies and loads the plain URL; any other result loads nothing.
        if (result instanceof SsoLoginLauncher.LoginResult.Success) {
            SsoLoginLauncher.LoginResult.Success viewUrl = (SsoLoginLauncher.LoginResult.Success) result;
            clearCookies();
            String url = appendSsoToken(resolvedUrl, viewUrl.getToken());
            loadUrl(extras, url);
        } else if (result instanceof SsoLoginLauncher.LoginResult.Cancelled) {
            clearCookies();
            loadUrl(extras, resolvedUrl);
        } else if (result instanceof SsoLoginLauncher.LoginResult.Failed) {
            loadUrl(extras, resolvedUrl);
        }
    }

    public final void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // With a null callback all cookies are removed without notice when the removal finishes.
        cookieManager.removeAllCookies(null);
    }

    /**
     * Receives the result of the login id script; nothing is done with it.
     */
    public static void onLoginIdFilled(String result) {

    }

    public final void loadUrl(Bundle extras, String url) {
        try {
            String appLanguage = Locale.getDefault().getLanguage();

            // On a French device the English locale segment is rewritten, for example /en_gb/ to
            // /fr_gb/; the underscore form is checked first, the hyphen form only when it is
            // absent, and every occurrence of the matched form is replaced.
            if (appLanguage.equals("fr") && url.contains("en_gb")) {
                url = url.replace("en_gb", "fr_gb");
            } else if (appLanguage.equals("fr") && url.contains("en-gb")) {
                url = url.replace("en-gb", "fr-gb");
            }

            // SOLP is sent by a background task with the POST data from the extras, and the url is
            // not used; the response arrives in solpCallback.
            if (mobileWebEnum.isPostMethod() && mobileWebEnum == MobileWebEnum.SOLP) {

                NFSAsyncTaskHelper.SolpTaskLoader solpTaskLoader =
                        new NFSAsyncTaskHelper
                                .SolpTaskLoader(
                                this,
                                solpCallback,
                                ServerServiceEnum.FS_SOLP,
                                buildPostParams(extras),
                                null,
                                Strings.please_wait,
                                Strings.loading);

                solpTaskLoader.startLoading();
            } else {
                // Parameters are appended as they stand, so "page" with "?a=1" becomes "page?a=1";
                // they must already carry their own separator and encoding.
                if (mobileWebEnum.hasParameters()) {
                    url += urlParameters;
                }

                // The URL is logged only in debug mode, and only after LogFormatter formats it.
                if (AppInfo.isDebugModeEnabled()) {
                    Logger.verbose("Web view, loading url %s", LogFormatter.format(url));
                }

                // Other POST types go through WebPostLoader with the parsed URI; everything else
                // is a plain GET.
                if (mobileWebEnum.isPostMethod()) {
                    WebPostLoader.post(Uri.parse(url), webView);
                } else {
                    webView.loadUrl(url);
                }
            }

        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Uri.Builder encodes the token and picks the separator, so "page?x=1" with token t becomes
     * "page?x=1&ssotoken=t".
     */
    public final String appendSsoToken(String url, String s) {
        return Uri.parse(url).buildUpon().appendQueryParameter("ssotoken", s).toString();
    }

    private void onFileChooserResult(ActivityResult result) {
        // Only answers when a callback is pending; any result other than RESULT_OK, cancel
        // included, answers null.
        if (fileUploadCallback != null) {
            if (result.getResultCode() == RESULT_OK) {
                fileUploadCallback.onReceiveValue(
                        WebChromeClient.FileChooserParams.parseResult(
                                result.getResultCode(), result.getData()));
            } else {
                fileUploadCallback.onReceiveValue(null);
            }
        }
    }

    /**
     * forEnd false records the start time; forEnd true records the end time and logs the elapsed
     * milliseconds with the route, so a start must have been recorded before. For example a start
     * at 10:00:00.100 and an end at 10:00:02.350 log Total time = 2250.
     */
    public final void logTiming(String url, boolean forEnd) {
        if (forEnd) {
            this.endTime = null;
            this.endTime = Calendar.getInstance().getTime();
            long totalTime = this.endTime.getTime() - this.startTime.getTime();
            Logger.debug(
                    "AVT %s",
                    "Web for route = "
                            + origin
                            + "-"
                            + destination
                            + " start time = "
                            + Utils.dateToString(startTime, "HH:mm:ss.SSS")
                            + " end time = "
                            + Utils.dateToString(endTime, "HH:mm:ss.SSS")
                            + " Total time = "
                            + totalTime
                            + " url = "
                            + url);
        } else {
            this.startTime = null;
            this.startTime = Calendar.getInstance().getTime();
        }
    }

    /**
     * PDF links are routed into an embedded viewer loaded in the same view, and tel: links open
     * the dialer; both return true. URLs with the eId marker only start the timing log and return
     * false, so the WebView still loads them. On an exception the URL is reported and false is
     * returned.
     */
    public final boolean handleUrlOverride(WebView view, String url) {
        boolean rtn = false;

        try {
            if (url.endsWith(".pdf")) {
                view.loadUrl("http://docs.google.com/gview?embedded=true&url=" + url);
                rtn = true;
            } else if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                rtn = true;
            } else if (url.contains("eId=111011")) {
                logTiming(url, false);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        return rtn;
    }

    public final void onUpgradeReturnUrl(String url) {
        try {
            // The marker is the eID prefix string joined with the upgrade return value, both from
            // resources.
            if (url.contains(getString(Strings.url_eID) + getString(Strings.url_eid_upgrade_return))) {
                if (AppInfo.isDebugModeEnabled()) {
                    Logger.verbose("WebView - upgradeReturnUrl match");
                }

                // Clear up cached Identity data
                ServerResponseCache.clear(ServerServiceEnum.GET_BOOKINGS);
                // Cached booking, seat and upgrade responses are dropped so the next requests for
                // them do not reuse data from before the upgrade.
                ServerResponseCache.clear(ServerServiceEnum.GET_BOOKING);
                ServerResponseCache.clear(ServerServiceEnum.GET_NEXTX_BOOKINGS);
                ServerResponseCache.clear(ServerServiceEnum.GET_PAID_SEAT_AVAILABILITY);
                ServerResponseCache.clear(ServerServiceEnum.GET_PAID_SEAT_AVAILABILITY_NEXT_FLIGHT);
                ServerResponseCache.clear(ServerServiceEnum.GET_UPGRADE_APPLICABILITY);
                ServerResponseCache.clear(ServerServiceEnum.GET_UPGRADE_APPLICABILITY_NEXT_FLIGHT);

                FlightSegment eigFlight =
                        FlightSegmentHelper.findFlightSegment(BookingManager.getInstance().getAllBookings(), flightId, bookingReference);
                if (eigFlight != null) {
                    FlightCacheEntry flightInfo =
                            FlightManager.getInstance().getOrCreateFlight(eigFlight);
                    if (flightInfo != null) {
                        // The update time is reset to 0 before the flight update is requested for
                        // the same segment.
                        flightInfo.setUpdateTime(0);
                        FlightManager.getInstance().updateFlight(flightInfo.getSegment());
                    }
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public final void onCheckInReturnUrl(String url) {
        try {
            // Runs on page finish and needs all three: the return marker, a flight that is not yet
            // checked in, and a prompt not yet shown. The already-checked-in case is handled in
            // onPageStarted, which finishes the activity.
            if (url.contains(getString(Strings.url_eID) + getString(Strings.url_eid_check_in_return))
                    && !CheckInStateResolver.isCheckedIn(FlightSegmentHelper.findFlightSegment(BookingManager.getInstance().getAllBookings(), flightId, bookingReference))
                    && showBoardingPassPrompt) {
                if (AppInfo.isDebugModeEnabled()) {
                    Logger.verbose("WebView - checkInReturnUrl match");
                }

                // Check in return url
                showBoardingPassPrompt = false; // only want to show the prompt once

                // "No" refreshes the flight and stays on the page; "Yes" flags the save, marks the
                // pass available if one is cached, and finishes.
                View.OnClickListener noBPClick = view -> retrieveBoardingPass(view);
                View.OnClickListener yesBPClick = view -> saveBoardingPassAndExit(view);

                DialogHelper.showTwoButtonDialog(this, null, getString(Strings.mfl_boardingpassdownload_prompt),
                        getString(Strings.no), getString(Strings.yes), noBPClick, yesBPClick);

                // Runs as soon as the prompt is shown, whichever button is pressed later.
                BoardingPassPrefs.setCheckedInFlight(
                        FlightSegmentHelper.findFlightSegment(
                                BookingManager.getInstance().getAllBookings(), flightId, bookingReference));
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    private void onFlightListFound(String result) {
        // evaluateJavascript returns the value JSON-encoded, so the id string arrives with quotes;
        // any other result, such as when the element is absent, does nothing.
        if (result != null && result.equalsIgnoreCase("\"flightList\"") && AccountSummary.getInstance().isLoggedIn()) {
            startRssUpdate();
        }
    }

    private void retrieveBoardingPass(View view) {
        try {
            FlightSegment eigFlight =
                    FlightSegmentHelper.findFlightSegment(BookingManager.getInstance().getAllBookings(), flightId, bookingReference);
            FlightManager.getInstance().updateFlight(eigFlight);

        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    private void saveBoardingPassAndExit(View view) {
        try {
            FlightSegment eigFlight =
                    FlightSegmentHelper.findFlightSegment(BookingManager.getInstance().getAllBookings(), flightId, bookingReference);

            // The save request flag is set even when no boarding pass is cached; availability is
            // set only when one is found.
            BoardingPassPrefs.setSaveRequested(true);

            if (BoardingPassCache.getBoardingPassDetails(eigFlight) != null) {
                BoardingPassPrefs.setPassAvailable(true);
            }
            checkInReturnAndFinish();

        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public final void checkInReturnAndFinish() {
        try {
            if (AppInfo.isDebugModeEnabled()) {
                Logger.verbose("checkInReturn");
            }

            finish();

        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Sends recentSearchData, which is null outside the plan flow, to the RSS update service. The
     * shared updating flag is set before the task starts, and the callback only hides the progress
     * bar.
     */
    public void startRssUpdate() {
        try {
            Map requestData = new HashMap();
            requestData.put("RssObject", recentSearchData);

            // flag to show RSS update is in progress.
            RssUpdateState.getInstance()
                    .setUpdating(true);

            NFSAsyncTaskHelper.RssUpdateSearchTaskLoader rssUpdateSearchTaskLoader =
                    new NFSAsyncTaskHelper()
                            .new RssUpdateSearchTaskLoader(
                            this,
                            rssUpdateCallback,
                            ServerServiceEnum.RSS_UPDATE_SEARCH,
                            requestData);

            rssUpdateSearchTaskLoader.startLoading();

        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * The caller gets RESULT_OK with the value under the "result" key, null included.
     */
    public final void returnResult(String result) {
        Intent mIntent = new Intent();
        mIntent.putExtra("result", result);
        setResult(RESULT_OK, mIntent);
        finish();
    }

    /**
     * The static accessors and run... helpers below let PageEventClient read state and call the
     * instance methods.
     */
    public static String getBookingReference(MobileWebActivity activity) {
        return activity.bookingReference;
    }

    public static String getFlightId(MobileWebActivity activity) {
        return activity.flightId;
    }

    public static boolean isFromPlan(MobileWebActivity activity) {
        return activity.fromPlan;
    }

    public static boolean isFromMbp(MobileWebActivity activity) {
        return activity.fromMbp;
    }

    public static ProgressBar getProgressBar(MobileWebActivity activity) {
        return activity.progressBar;
    }

    public static WebView getWebView(MobileWebActivity activity) {
        return activity.webView;
    }

    public static void setFileUploadCallback(MobileWebActivity activity, ValueCallback<Uri[]> callback) {
        activity.fileUploadCallback = callback;
    }

    public static void runFlightListCheck(MobileWebActivity activity, WebView view) {
        activity.checkFlightListInPage(view);
    }

    /**
     * Puts the account login id into the page element with id loginid; JSONObject.quote makes it a
     * quoted, escaped string literal, so abc"d is inserted as "abc\"d" and cannot end the script
     * early. PageEventClient calls this on pages whose URL contains "redeem".
     */
    public final void fillLoginId(WebView webView) {
        try {
            webView.evaluateJavascript(
                    "(function() { "
                            + "document.getElementById('loginid').value = "
                            + JSONObject.quote(AccountSummary.getInstance().getLoginId())
                            + "; })();",
                    MobileWebActivity::onLoginIdFilled);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public static void runLoginIdFill(MobileWebActivity activity, WebView view) {
        activity.fillLoginId(view);
    }

    public final void checkFlightListInPage(WebView webView) {
        try {
            // The script reads the element's id; onFlightListFound gets the JSON-encoded result.
            webView.evaluateJavascript(
                    "(function() { return document.getElementById('flightList').id; })();",
                    this::onFlightListFound);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public final void returnPaResResult(String result) {
        // When no PaRes value is found, extractPaRes returns null and that null is returned as the
        // result.
        returnResult(extractPaRes(result));
    }

    public static void runPaResReturn(MobileWebActivity activity, String html) {
        activity.returnPaResResult(html);
    }

    public final String extractPaRes(String html) {
        // Two steps: first isolate the PaRes input tag, then read its value; each failed step logs
        // its reason and null is returned.
        Matcher paResInputMatcher = paResPattern.matcher(html);
        if (paResInputMatcher.find()) {
            String paResInput = paResInputMatcher.group(1);
            if (!TextUtils.isEmpty(paResInput)) {
                Matcher paResValueMatcher = paResValuePattern.matcher(paResInput);
                if (paResValueMatcher.find()) {
                    String paRes = paResValueMatcher.group(1);
                    Logger.debug("Found Pares value from 3DS1 response");
                    return paRes;
                } else {
                    Logger.error("PaRes value not found in html.");
                }
            } else {
                Logger.error("PaRes field present in html but is empty.");
            }
        } else {
            Logger.error("PaRes field not present in html.");
        }
        return null;
    }

    public static String runExtractPaRes(MobileWebActivity activity, String s) {
        return activity.extractPaRes(s);
    }

    public static void runResultReturn(MobileWebActivity activity, String result) {
        activity.returnResult(result);
    }

    public static void runCheckInReturnCheck(MobileWebActivity activity, String url) {
        activity.onCheckInReturnUrl(url);
    }

    public static void runUpgradeReturnCheck(MobileWebActivity activity, String url) {
        activity.onUpgradeReturnUrl(url);
    }

    public static boolean runUrlOverride(MobileWebActivity activity, WebView view, String url) {
        return activity.handleUrlOverride(view, url);
    }

    public static void runTimingLog(MobileWebActivity activity, String url, boolean forEnd) {
        activity.logTiming(url, forEnd);
    }

    /**
     * create the option menu
     * menu depends on the mobile web type
     *
     * @param menu   from the actionbar
     * @return result of onCreateOptionsMenu
     * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The two FAQ types get a close item, shown with the blue close icon when the account has
        // a passenger; every other type gets an empty menu. Returning true shows the menu.
        if ((mobileWebEnum.id == MobileWebEnum.MULTI_BP_FAQS.id)
                || (mobileWebEnum.id == MobileWebEnum.QUICK_CHECKIN_FAQS.id)) {
            getMenuInflater().inflate(Menus.menu_faq_boarding_pass, menu);
            if (AccountManager.getInstance().hasPassenger() == true) {
                menu.findItem(Ids.faqBoardingPassClose)
                        .setIcon(Drawables.action_close_blue);
            }

        } else {
            getMenuInflater().inflate(Menus.empty, menu);
        }

        return true;
    }

    /**
     * Manage the different items from the menu.
     *
     * @param item Menu
     * @return true if the item was handled
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The close item finishes the activity; other items get default handling.
            if (item.getItemId() == Ids.faqBoardingPassClose) {
                finish();
                return true;
            }

        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hardware back key navigates back in the web view history when possible.
     *
     * @param keyCode Key can hard key or Soft key
     * @param event     Event
     * @return boolean true if handled
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // The back key steps back in the page history instead of leaving the activity. When
            // the current entry is inline HTML data, such as the error page PageEventClient loads,
            // it steps back two entries so that entry is skipped.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                String url = webView.getUrl();

                // skip an extra entry for loaded html data
                if (url.contains("data:text/html")) {
                    webView.goBack();
                }
                webView.goBack();

                return true;
            }

        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        // Without page history, or for other keys, default handling applies, which leads to
        // onBackPressed for back.
        return super.onKeyDown(keyCode, event);
    }
}
