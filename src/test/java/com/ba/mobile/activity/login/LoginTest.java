package com.ba.mobile.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;


import com.auth0.android.provider.AuthenticationActivity;
import com.auth0.android.provider.WebAuthProvider;
import com.ba.mobile.AppSignIn;
import com.ba.mobile.SqlCipherStandIn;
import com.ba.mobile.activity.bookings.MyBookingsActivity;
import com.ba.mobile.activity.bookings.MyBookingsTest;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.enums.NavigationItemEnum;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.android.controller.ActivityController;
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
 * the drawer then offers the member's account and bookings, still seconds later. The drawer's "Log out" ends the Auth0
 * session and clears the member's data; the drawer and home offer the login again, and another member
 * signs in there. In quick switches the signed-out home shows none of the previous member's modules,
 * and each member's home and My bookings show only their own bookings. A wrong password leaves
 * the app signed out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = SqlCipherStandIn.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS on both ends (Conscrypt breaks the JDK's TLS server)
// The full login goes first: the wrong password then meets a signed-out app.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoginTest {

    private static final StandInServer SERVER = new StandInServer();

    /** E-mail, password, first name, next flight's days ahead, departure and arrival time, booking, flight (DataSet). */
    private static final String[] ALICE = {"alice.walker@mail.example", "alice-pass", "Alice", "14", "08:20", "11:10", "ABC123", "BA0117"};
    private static final String[] BERNARD = {"bernard.osei@mail.example", "bernard-pass", "Bernard", "3", "07:10", "08:35", "DEF456", "BA1436"};

    @BeforeClass
    public static void startServer() throws IOException {
        AppSignIn.startServer(SERVER);
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    @Test
    public void memberLogsInFromHomeAndOut() throws Exception {
        LaunchActivity memberHome = AppSignIn.signIn(AppSignIn.startApp(), "alice.walker@mail.example", "alice-pass");
        assertEquals("Alice", AccountManager.getInstance().getCustomerName2().getFirstName());
        // Her bookings came with the account summary: her next flight is ABC123's BA0117 from London.
        FlightSegment nextFlight = CheckInHelper.getCurrentSegment();
        assertNotNull("the member's bookings gave no next flight", nextFlight);
        assertEquals("ABC123", nextFlight.getBookingReference());
        assertTrue(nextFlight.getSegmentId(), nextFlight.getSegmentId().endsWith("-BA-0117-LHR"));
        // Seconds later, while home loads the member's data, she is still signed in: the drawer offers her
        // account and bookings.
        for (int waited = 0; waited < 5_000; waited += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertNotNull("the member was signed out after her sign-in", AccountManager.getInstance().getCustomerSummary());
        assertTrue("the drawer does not offer My account", drawerTitles().contains(memberHome.getString(NavigationItemEnum.MY_ACCOUNT.labelResource)));
        assertTrue("the drawer does not offer My bookings", drawerTitles().contains(memberHome.getString(NavigationItemEnum.MY_BOOKINGS.labelResource)));

        LaunchActivity home = logOut(memberHome);
        assertNoneShown(home, ALICE);

        // Home again offers the login; another member signs in there. Then quick switches: each member
        // logs out as soon as home shows their next flight and My bookings their bookings, and the
        // other signs in.
        for (int switches = 0; switches < 4; switches++) {
            String[] member = switches % 2 == 0 ? BERNARD : ALICE;
            home = AppSignIn.signIn(home, member[0], member[1]);
            assertEquals(member[2], AccountManager.getInstance().getCustomerName2().getFirstName());
            assertOnlyOwnBookings(home, member, member == ALICE ? BERNARD : ALICE);
            home = logOut(home);
            assertNoneShown(home, member);
        }
    }

    /**
     * The drawer's "Log out", confirmed; the Auth0 session ends in the browser, which returns to the
     * app: the signed-out home.
     */
    public static LaunchActivity logOut(LaunchActivity memberHome) throws Exception {
        shadowOf(memberHome).clearNextStartedActivities();
        for (NavigationItem row : NavigationMenuBuilder.buildNavigationItems()) {
            if (row.getId() == NavigationItemEnum.LOGOUT.id) {
                row.navigate(memberHome);
            }
        }
        TextView confirm = ShadowDialog.getLatestDialog().findViewById(com.ba.mobile.R.id.message);
        assertEquals("Are you sure you want to log out?", confirm.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(com.ba.mobile.R.id.right_button).performClick();
        Intent logoutScreen = AppSignIn.awaitStarted(memberHome);
        assertEquals(Auth0LogoutActivity.class.getName(), logoutScreen.getComponent().getClassName());
        // The logout screen's loading indicator animates for ever: frames are drawn only when asked,
        // until the logout screen is gone.
        ShadowChoreographer.setPaused(true);
        ActivityController<Auth0LogoutActivity> logoutController = Robolectric.buildActivity(Auth0LogoutActivity.class, logoutScreen).setup();
        Auth0LogoutActivity logout = logoutController.get();
        Intent browser = AppSignIn.awaitStarted(logout);
        assertEquals(AuthenticationActivity.class.getName(), browser.getComponent().getClassName());
        Uri endSession = browser.getParcelableExtra(AuthenticationActivity.EXTRA_AUTHORIZE_URI);
        WebAuthProvider.resume(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSignIn.follow(endSession.toString()))));
        Intent loggedOut = AppSignIn.awaitStarted(logout);
        // Home opens on top of a cleared task: the logout screen is gone.
        logoutController.pause().stop().destroy();
        ShadowChoreographer.setPaused(false);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(LaunchActivity.class.getName(), loggedOut.getComponent().getClassName());
        assertNull("the member's account is still on the device", AccountManager.getInstance().getCustomerSummary());
        assertTrue("the drawer does not offer the login again", drawerTitles().contains(memberHome.getString(NavigationItemEnum.LOGIN.labelResource)));
        return Robolectric.buildActivity(LaunchActivity.class, loggedOut).setup().get();
    }

    /** Five seconds on, the signed-out home shows none of the previous member's modules. */
    private static void assertNoneShown(LaunchActivity home, String[] previous) throws InterruptedException {
        for (int waited = 0; waited < 5_000; waited += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        List<String> texts = new ArrayList<>();
        MyBookingsTest.collectTexts(home.getWindow().getDecorView(), texts);
        for (String text : new String[] {previous[4], previous[5], previous[6], previous[7], "Choose a seat"}) {
            assertTrue("the signed-out home shows " + text + ": " + texts, texts.stream().noneMatch(t -> t.contains(text)));
        }
    }

    /** Home's next flight is the member's, and My bookings lists the member's booking, not the other's. */
    private static void assertOnlyOwnBookings(LaunchActivity home, String[] member, String[] other) throws InterruptedException {
        TextView departure = home.findViewById(com.ba.mobile.R.id.nextFlightModule).findViewById(com.ba.mobile.R.id.scheduledDepartureTimeText);
        AppSignIn.awaitText(departure, LocalDate.now().plusDays(Integer.parseInt(member[3]))
                .format(DateTimeFormatter.ofPattern("dd MMM", Locale.getDefault())) + " - " + member[4]);
        MyBookingsActivity bookings = Robolectric.buildActivity(MyBookingsActivity.class).setup().get();
        List<String> texts = new ArrayList<>();
        for (int waited = 0; waited < 10_000 && texts.stream().noneMatch(t -> t.contains(member[6])); waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            texts.clear();
            MyBookingsTest.collectTexts(bookings.getWindow().getDecorView(), texts);
        }
        assertTrue("My bookings lacks " + member[6] + ": " + texts, texts.stream().anyMatch(t -> t.contains(member[6])));
        assertTrue("My bookings lists " + other[6] + ": " + texts, texts.stream().noneMatch(t -> t.contains(other[6])));
    }

    @Test
    public void wrongPasswordLeavesTheAppSignedOut() throws Exception {
        LaunchActivity home = AppSignIn.startApp();
        TextView logIn = home.findViewById(ViewIds.log_in_button);
        AppSignIn.awaitText(logIn, home.getString(StringResourceIds.nav_log_in));
        shadowOf(home).clearNextStartedActivities();
        logIn.performClick();
        AppSignIn.installBrowser();
        Auth0LoginActivity login = Robolectric.buildActivity(Auth0LoginActivity.class, AppSignIn.awaitStarted(home)).setup().get();
        Uri authorize = AppSignIn.awaitStarted(login).getParcelableExtra(AuthenticationActivity.EXTRA_AUTHORIZE_URI);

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

    /** The titles of the drawer's rows. */
    private static List<String> drawerTitles() {
        List<String> titles = new ArrayList<>();
        for (NavigationItem row : NavigationMenuBuilder.buildNavigationItems()) {
            titles.add(String.valueOf(row.getTitle()));
        }
        return titles;
    }
}
