package com.ba.mobile.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.R;
import com.ba.mobile.SqlCipherStandIn;
import com.ba.mobile.activity.account.SingleBookingPassengerSelectActivity;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.common.model.bookings.local.BookingRecord;
import com.ba.mobile.enums.NavigationItemEnum;
import com.ba.mobile.splash.SplashActivity;
import com.ba.mobile.ui.dlcomponents.DlInputField;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;
import unnamed.AccountManager;
import unnamed.BookingManager;
import unnamed.NavigationItem;
import unnamed.NavigationMenuBuilder;

/**
 * The drawer's "Find booking" row opens the single-booking screen; a booking reference and a passenger's
 * last name fetch that booking from the order service, and it becomes the booking the app shows; when
 * several passengers carry that last name, the passenger picks their name first.
 */
@RunWith(RobolectricTestRunner.class)
// BookingStore keeps the first test's data store for the JVM: the passenger choice, which waits for the
// stored booking summary, runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = SqlCipherStandIn.class)
public class FindBookingTest {

    // One server instance serves both tests: it is started in startServer before the first test
    // and stopped in stopServer after the last.
    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        // This is installed once, before either test builds an activity.
        AndroidKeyStoreStandIn.install();
        // The value returned by start() is published as the app.environment.url system property
        // before any activity is built.
        System.setProperty("app.environment.url", SERVER.start());
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    @Test
    public void bookingReferenceAndLastNameBringTheBookingIn() throws InterruptedException {
        // The screen is reached through the drawer row, as a user would reach it, instead of being
        // built directly; null means no row had the find-booking title or the row started nothing.
        Intent next = drawerItemTarget(NavigationItemEnum.FIND_BOOKING);
        assertNotNull("the drawer's find-booking row opens no screen", next);
        assertEquals(LoginSingleBookingActivity.class.getName(), next.getComponent().getClassName());

        // setup() drives the activity through create, start and resume; idling the main looper
        // afterwards runs the work they posted before any input is typed.
        LoginSingleBookingActivity screen = Robolectric.buildActivity(LoginSingleBookingActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // A mistyped reference (CHK246 is Rossi's) finds no booking: the screen says so.
        ((DlInputField) screen.findViewById(R.id.booking_ref_input)).setText("CHK247");
        ((DlInputField) screen.findViewById(R.id.last_name_input)).setText("Rossi");
        screen.findViewById(R.id.login_btn).performClick();
        TextView heading = null;
        // This polls at most 200 times (20_000 / 100). Each pass runs queued main-thread tasks,
        // looks for a heading in the newest dialog, then sleeps so that work off the main thread
        // can progress. If no dialog ever appears, heading stays null and the next assertion fails
        // with its message.
        for (int waited = 0; heading == null && waited < 20_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            // getLatestDialog() is null until some dialog has been shown, so it is checked before
            // findViewById is called on it.
            heading = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.heading_text);
            Thread.sleep(100);
        }
        assertNotNull("no error shown for an unknown booking", heading);
        assertEquals("Booking not found", heading.getText().toString());

        ((DlInputField) screen.findViewById(R.id.booking_ref_input)).setText("DEF456");
        ((DlInputField) screen.findViewById(R.id.last_name_input)).setText("osei");
        Button find = screen.findViewById(R.id.login_btn);
        // "DEF456" has 6 characters and the last name is non-empty, so this asserts the enabled
        // state before relying on the click.
        assertTrue("a 6-character reference and a last name enable the button", find.isEnabled());
        find.performClick();
        // The loop exits early once the screen is finishing; otherwise it gives up after 20
        // seconds, and the assertion below reports the timeout.
        for (int waited = 0; !screen.isFinishing() && waited < 20_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertTrue("the screen did not close after finding the booking", screen.isFinishing());

        // BookingManager is a singleton, and logOut only clears AccountManager, so the booking
        // looked up here stays held by it after this test.
        BookingRecord booking = BookingManager.getInstance().getBookingByReference("DEF456");
        assertNotNull("the found booking is not among the app's bookings", booking);
        // String.valueOf turns the first segment's marketed suffix into text, whatever its type,
        // so it can be compared with the expected string.
        assertEquals("1436", String.valueOf(booking.getItinerary().getFlightSegments().get(0).getMarketedSuffix()));
    }

    @Test
    public void aFamilyBookingAsksWhichPassengerIsLoggingIn() throws InterruptedException {
        // A new user starts the app; GHJ789 holds three Bakers: the last name alone does not say who is
        // logging in.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // This waits up to 15 seconds for the splash screen to start its next screen; that intent
        // is kept in start and later builds home.
        Intent start = null;
        for (int waited = 0; start == null && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            start = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("the splash screen opened no screen", start);
        LoginSingleBookingActivity screen = Robolectric.buildActivity(LoginSingleBookingActivity.class,
                drawerItemTarget(NavigationItemEnum.FIND_BOOKING)).setup().get();
        ShadowLooper.idleMainLooper();
        ((DlInputField) screen.findViewById(R.id.booking_ref_input)).setText("GHJ789");
        ((DlInputField) screen.findViewById(R.id.last_name_input)).setText("Baker");
        screen.findViewById(R.id.login_btn).performClick();
        Intent choice = null;
        for (int waited = 0; choice == null && waited < 20_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity removes the intent it returns from the shadow's queue, so
            // each started screen is seen once.
            choice = shadowOf(screen).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("no passenger choice opened", choice);
        assertEquals(SingleBookingPassengerSelectActivity.class.getName(), choice.getComponent().getClassName());

        // The choice lists the booking's passengers; Eve Baker picks her name.
        SingleBookingPassengerSelectActivity select = Robolectric.buildActivity(SingleBookingPassengerSelectActivity.class, choice).setup().get();
        ShadowLooper.idleMainLooper();
        ListView names = select.findViewById(R.id.passengerNameList);
        // A ListView creates no child rows until it is measured and laid out, so without these two
        // calls getChildCount() would be 0. measure(0, 0) passes UNSPECIFIED specs, and the
        // 1000×2000 layout gives room for all three rows.
        names.measure(0, 0);
        names.layout(0, 0, 1000, 2000);
        List<String> shown = new ArrayList<>();
        // Only rows that were laid out count as children, which is why the list was given a large
        // height.
        for (int index = 0; index < names.getChildCount(); index++) {
            shown.add(String.valueOf(((TextView) names.getChildAt(index).findViewById(R.id.passengerName)).getText()));
        }
        assertEquals(Arrays.asList("Tom Baker", "Eve Baker", "Lily Baker"), shown);
        // Index 1 is the second row, which is "Eve Baker" in the order asserted above.
        names.getChildAt(1).findViewById(R.id.passengerName).performClick();
        for (int waited = 0; !select.isFinishing() && waited < 20_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertTrue("the passenger choice did not close", select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        BookingRecord booking = BookingManager.getInstance().getBookingByReference("GHJ789");
        assertNotNull("the chosen passenger's booking is not among the app's bookings", booking);
        assertEquals("0304", String.valueOf(booking.getItinerary().getFlightSegments().get(0).getMarketedSuffix()));

        // Its result completes the booking login.
        shadowOf(screen).receiveResult(choice, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertTrue("the booking login stayed open", screen.isFinishing());

        // The app now holds the found booking for Eve: the drawer offers My bookings instead of
        // find booking, and home shows the booking's next flight (Paris, in nine days).
        assertNotNull("the app holds no passenger", AccountManager.getInstance().getPassengerName());
        assertEquals("Eve", AccountManager.getInstance().getPassengerName().getFirstName());
        List<String> rows = new ArrayList<>();
        // The drawer rows are rebuilt on each call, so they reflect the account state after the
        // login.
        for (NavigationItem row : NavigationMenuBuilder.buildNavigationItems()) {
            rows.add(row.getTitle());
        }
        assertTrue("the drawer offers no My bookings: " + rows, rows.contains(screen.getString(NavigationItemEnum.MY_BOOKINGS.labelResource)));
        assertFalse("the drawer still offers find booking: " + rows, rows.contains(screen.getString(NavigationItemEnum.FIND_BOOKING.labelResource)));
        // Home is built from the same intent the splash screen started, so it opens as it would at
        // app start.
        LaunchActivity home = Robolectric.buildActivity(LaunchActivity.class, start).setup().get();
        View module = home.findViewById(R.id.nextFlightModule);
        // The module and the card can become visible at different times, so each gets its own wait
        // of up to 10 seconds.
        for (int waited = 0; module.getVisibility() != View.VISIBLE && waited < 10_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals("home shows no next flight", View.VISIBLE, module.getVisibility());
        View card = home.findViewById(R.id.nextFlightCard);
        for (int waited = 0; card.getVisibility() != View.VISIBLE && waited < 10_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals("home's next-flight card is empty", View.VISIBLE, card.getVisibility());
        assertFalse("home still shows the signed-out banner", home.findViewById(R.id.warning_banner_logged_out_NH).isShown());
        // Its check-in opens a day before the flight: home offers no check-in yet.
        for (int waited = 0; waited < 3_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals("home offers check-in before it opens", View.GONE, home.findViewById(R.id.checkInButton).getVisibility());
    }

    // This runs after each test, so each test begins signed out whatever the other left behind.
    @After
    public void logOut() {
        AccountManager.getInstance().clear();
    }

    /** The screen that the logged-out drawer's row for this item starts. */
    private static Intent drawerItemTarget(NavigationItemEnum item) {
        // A throwaway host activity supplies the label text and acts as the screen the row
        // navigates from. The first row whose title matches navigates; the looper is idled so the
        // start is recorded. The method returns null when no row matches or the row started
        // nothing.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String title = host.getString(item.labelResource);
        for (NavigationItem row : NavigationMenuBuilder.buildNavigationItems()) {
            if (title.equals(row.getTitle())) {
                row.navigate(host);
                ShadowLooper.idleMainLooper();
                return shadowOf(host).getNextStartedActivity();
            }
        }
        return null;
    }
}
