package com.ba.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.auth0.android.provider.AuthenticationActivity;
import com.auth0.android.provider.WebAuthProvider;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.activity.login.Auth0LoginActivity;
import com.ba.mobile.splash.SplashActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

/**
 * A member signs in the user's way: home's "Log in", the Auth0 login page of the stand-in tenant (the
 * device's browser, played here: the login form with the member's e-mail and password, then its redirect
 * back into the app), the app's token exchange and the member's account summary and bookings. The
 * Auth0 SDK reaches https domains only: a test class that signs in starts its server with
 * {@link #startServer} and runs with {@code @ConscryptMode(ConscryptMode.Mode.OFF)} (the JDK's TLS on
 * both ends).
 */
public final class AppSignIn {

    private AppSignIn() {
    }

    /**
     * Starts the stand-in server with its HTTPS front, which the app trusts, and points the app's
     * environment at the front.
     */
    public static void startServer(StandInServer server) throws IOException {
        AndroidKeyStoreStandIn.install();
        String https = server.startHttps();
        System.setProperty("javax.net.ssl.trustStore", server.trustStore());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("app.environment.url", https);
    }

    /** Starts the app: the splash screen and its start-up steps, then home. */
    public static LaunchActivity startApp() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = awaitStarted(splash);
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LaunchActivity.class, next).setup().get();
    }

    /**
     * Signs the member with this e-mail and password in from a signed-out home: home's "Log in", the
     * login page, the redirect back. Returns home as the sign-in opens it again.
     */
    public static LaunchActivity signIn(LaunchActivity home, String email, String password) throws Exception {
        TextView logIn = home.findViewById(ViewIds.log_in_button);
        awaitText(logIn, home.getString(StringResourceIds.nav_log_in));
        shadowOf(home).clearNextStartedActivities();
        logIn.performClick();
        Intent next = awaitStarted(home);
        assertEquals(Auth0LoginActivity.class.getName(), next.getComponent().getClassName());

        // The device's browser, which the Auth0 SDK opens the login page in.
        installBrowser();
        Auth0LoginActivity login = Robolectric.buildActivity(Auth0LoginActivity.class, next).setup().get();
        Intent authentication = awaitStarted(login);
        assertEquals(AuthenticationActivity.class.getName(), authentication.getComponent().getClassName());
        // A login screen that starts the SDK again (e.g. when it resumes) leaves only the latest request waiting.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (Intent later = shadowOf(login).getNextStartedActivity(); later != null; later = shadowOf(login).getNextStartedActivity()) {
            authentication = later;
        }
        Uri authorize = authentication.getParcelableExtra(AuthenticationActivity.EXTRA_AUTHORIZE_URI);

        // The browser: the member signs in on the login page, which redirects into the app; the
        // SDK's activity hands the redirect to WebAuthProvider.resume.
        String redirect = follow(authorize + "&username=" + URLEncoder.encode(email, StandardCharsets.UTF_8)
                + "&password=" + URLEncoder.encode(password, StandardCharsets.UTF_8));
        WebAuthProvider.resume(new Intent(Intent.ACTION_VIEW, Uri.parse(redirect)));

        Intent back = awaitStarted(login);
        assertEquals(LaunchActivity.class.getName(), back.getComponent().getClassName());
        return Robolectric.buildActivity(LaunchActivity.class, back).setup().get();
    }

    /** The device's browser, which the Auth0 SDK opens its pages in. */
    public static void installBrowser() {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.android.chrome";
        browser.activityInfo.name = "com.android.chrome.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), browser);
    }

    /** The browser opening a page that redirects: the address it redirects to. */
    public static String follow(String address) throws IOException {
        HttpURLConnection page = (HttpURLConnection) new URL(address).openConnection();
        page.setInstanceFollowRedirects(false);
        assertEquals("the page did not redirect: " + address, 302, page.getResponseCode());
        return page.getHeaderField("Location");
    }

    /** The screen that this activity opens next, waited for up to 20 seconds. */
    public static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int waited = 0; next == null && waited < 20_000; waited += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull(activity.getClass().getSimpleName() + " opened no screen", next);
        return next;
    }

    /** Waits up to 10 seconds for the view to show this text. */
    public static void awaitText(TextView view, String text) throws InterruptedException {
        for (int waited = 0; !(view.isShown() && text.contentEquals(view.getText())) && waited < 10_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals(text, String.valueOf(view.getText()));
    }

    /** Pulls the list to refresh: the layout calls its listener once its spinner has settled, which Robolectric does not animate. */
    public static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
