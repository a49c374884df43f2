package com.ba.mobile.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;


import com.auth0.android.provider.AuthenticationActivity;
import com.auth0.android.provider.WebAuthProvider;
import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.SqlCipherStandIn;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.enums.NavigationItemEnum;
import com.ba.mobile.splash.SplashActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;
import unnamed.AccountManager;
import unnamed.CheckInHelper;
import unnamed.NavigationItem;
import unnamed.NavigationMenuBuilder;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

/**
 * A member logs in from home's in-page navigation: the Auth0 Universal Login (the stand-in tenant
 * over HTTPS, the browser played here), the app's token exchange and the member's account summary;
 * home then offers the member's account instead of the login. The drawer's "Log out" ends the Auth0
 * session and clears the member's data; the drawer offers the login again. A wrong password leaves
 * the app signed out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = SqlCipherStandIn.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS on both ends (Conscrypt breaks the JDK's TLS server)
// The app's OAuth service keeps the first test's component for the JVM's life: the full login goes first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoginTest {

    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        AndroidKeyStoreStandIn.install();
        String https = SERVER.startHttps();
        System.setProperty("javax.net.ssl.trustStore", SERVER.trustStore());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("app.environment.url", https);
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    @Test
    public void memberLogsInFromHomeAndOut() throws Exception {
        LaunchActivity home = startApp();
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
        Uri authorize = authentication.getParcelableExtra(AuthenticationActivity.EXTRA_AUTHORIZE_URI);

        // The browser: the member signs in on the login page, which redirects into the app; the
        // SDK's activity hands the redirect to WebAuthProvider.resume.
        String redirect = submitLoginPage(authorize, "alice.walker@mail.example", "alice-pass");
        WebAuthProvider.resume(new Intent(Intent.ACTION_VIEW, Uri.parse(redirect)));

        Intent back = awaitStarted(login);
        assertEquals(LaunchActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("Alice", AccountManager.getInstance().getCustomerName2().getFirstName());
        // Her bookings came with the account summary: her next flight is ABC123's BA0117 from London.
        FlightSegment nextFlight = CheckInHelper.getCurrentSegment();
        assertNotNull("the member's bookings gave no next flight", nextFlight);
        assertEquals("ABC123", nextFlight.getBookingReference());
        assertTrue(nextFlight.getSegmentId(), nextFlight.getSegmentId().endsWith("-BA-0117-LHR"));
        LaunchActivity memberHome = Robolectric.buildActivity(LaunchActivity.class, back).setup().get();
        awaitText(memberHome.findViewById(ViewIds.log_in_button), memberHome.getString(StringResourceIds.nav_my_account));

        // Log out: the drawer's "Log out", confirmed; the Auth0 session ends in the browser, which returns to the app.
        shadowOf(memberHome).clearNextStartedActivities();
        for (NavigationItem row : NavigationMenuBuilder.buildNavigationItems()) {
            if (row.getId() == NavigationItemEnum.LOGOUT.id) {
                row.navigate(memberHome);
            }
        }
        ShadowDialog.getLatestDialog().findViewById(com.ba.mobile.R.id.right_button).performClick();
        Intent logoutScreen = awaitStarted(memberHome);
        assertEquals(Auth0LogoutActivity.class.getName(), logoutScreen.getComponent().getClassName());
        // The logout screen's loading indicator animates for ever: frames are drawn only when asked
        // (home's views are not checked after this).
        ShadowChoreographer.setPaused(true);
        Auth0LogoutActivity logout = Robolectric.buildActivity(Auth0LogoutActivity.class, logoutScreen).setup().get();
        Intent browser = awaitStarted(logout);
        assertEquals(AuthenticationActivity.class.getName(), browser.getComponent().getClassName());
        Uri endSession = browser.getParcelableExtra(AuthenticationActivity.EXTRA_AUTHORIZE_URI);
        WebAuthProvider.resume(new Intent(Intent.ACTION_VIEW, Uri.parse(follow(endSession.toString()))));
        Intent loggedOut = awaitStarted(logout);
        ShadowChoreographer.setPaused(false);
        assertEquals(LaunchActivity.class.getName(), loggedOut.getComponent().getClassName());
        assertNull("the member's account is still on the device", AccountManager.getInstance().getCustomerSummary());
        assertTrue("the drawer does not offer the login again", drawerTitles().contains(memberHome.getString(NavigationItemEnum.LOGIN.labelResource)));
    }

    @Test
    public void wrongPasswordLeavesTheAppSignedOut() throws Exception {
        LaunchActivity home = startApp();
        TextView logIn = home.findViewById(ViewIds.log_in_button);
        awaitText(logIn, home.getString(StringResourceIds.nav_log_in));
        shadowOf(home).clearNextStartedActivities();
        logIn.performClick();
        installBrowser();
        Auth0LoginActivity login = Robolectric.buildActivity(Auth0LoginActivity.class, awaitStarted(home)).setup().get();
        Uri authorize = awaitStarted(login).getParcelableExtra(AuthenticationActivity.EXTRA_AUTHORIZE_URI);

        // The login page turns the wrong password away; the member closes the browser, back to the app.
        HttpURLConnection page = (HttpURLConnection) new URL(authorize + "&username="
                + URLEncoder.encode("alice.walker@mail.example", StandardCharsets.UTF_8) + "&password=wrong").openConnection();
        page.setInstanceFollowRedirects(false);
        assertEquals(401, page.getResponseCode());
        WebAuthProvider.resume(new Intent());

        for (int waited = 0; !login.isFinishing() && waited < 10_000; waited += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertTrue("the login screen stayed open", login.isFinishing());
        assertNull("a member is signed in", AccountManager.getInstance().getCustomerSummary());
        assertTrue("the drawer does not offer the login", drawerTitles().contains(home.getString(NavigationItemEnum.LOGIN.labelResource)));
    }

    private static LaunchActivity startApp() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = awaitStarted(splash);
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LaunchActivity.class, next).setup().get();
    }

    private static void installBrowser() {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.android.chrome";
        browser.activityInfo.name = "com.android.chrome.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), browser);
    }

    /** Submits the login page's form for the authorization request; the address it redirects to. */
    private static String submitLoginPage(Uri authorize, String email, String password) throws IOException {
        return follow(authorize + "&username=" + URLEncoder.encode(email, StandardCharsets.UTF_8)
                + "&password=" + URLEncoder.encode(password, StandardCharsets.UTF_8));
    }

    /** The browser opening a page that redirects: the address it redirects to. */
    private static String follow(String address) throws IOException {
        HttpURLConnection page = (HttpURLConnection) new URL(address).openConnection();
        page.setInstanceFollowRedirects(false);
        assertEquals("the page did not redirect: " + address, 302, page.getResponseCode());
        return page.getHeaderField("Location");
    }

    /** The titles of the drawer's rows. */
    private static List<String> drawerTitles() {
        List<String> titles = new ArrayList<>();
        for (NavigationItem row : NavigationMenuBuilder.buildNavigationItems()) {
            titles.add(String.valueOf(row.getTitle()));
        }
        return titles;
    }

    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int waited = 0; next == null && waited < 20_000; waited += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull(activity.getClass().getSimpleName() + " opened no screen", next);
        return next;
    }

    private static void awaitText(TextView view, String text) throws InterruptedException {
        for (int waited = 0; !(view.isShown() && text.contentEquals(view.getText())) && waited < 10_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals(text, String.valueOf(view.getText()));
    }
}
