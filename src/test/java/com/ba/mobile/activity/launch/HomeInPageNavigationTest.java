/*
 * Exercises home's entry points for a user who is not signed in, against one server set up for the
 * whole class. One test waits for home's in-page find-booking button, taps it and expects
 * LoginSingleBookingActivity to start. The other logs in to booking KLM234 by last name, waits for
 * the login screen to finish, then builds home again and scans its shown dialogs for one naming
 * KLM234. Each test starts from an emptied booking store, and the second clears the account store
 * when it ends, so neither leaves a booking or account behind.
 */
package com.ba.mobile.activity.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.R;
import com.ba.mobile.SqlCipherStandIn;
import com.ba.mobile.activity.login.LoginSingleBookingActivity;
import com.ba.mobile.ui.dlcomponents.DlInputField;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;
import unnamed.AccountManager;
import unnamed.BookingManager;
import unnamed.ViewIds;

/** Home's in-page navigation offers a logged-out user the booking login, and opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = SqlCipherStandIn.class)
public class HomeInPageNavigationTest {

    // Started once in startServer and stopped once in stopServer.
    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        AndroidKeyStoreStandIn.install();
        // Set before any activity is built, so every screen in the class is built after it.
        System.setProperty("app.environment.url", SERVER.start());
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    /** Other tests in this process may leave a booking in the app's booking store. */
    @Before
    public void noBookingIsStored() {
        // Runs before each test, so the logged-out test starts with no stored booking.
        BookingManager.getInstance().clearBookings();
    }

    @Test
    public void loggedOutUserFindsABookingFromHome() throws InterruptedException {
        LaunchActivity home = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        View findBooking = home.findViewById(ViewIds.flight_status_button);
        // Polls for up to 5 s in 100 ms steps; isShown is true only when the view and all its
        // ancestors are visible.
        for (int waited = 0; !findBooking.isShown() && waited < 5_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals("the in-page navigation is not shown", true, findBooking.isShown());
        // Discards screens home started while loading, so the next started activity read below
        // comes from the tap.
        shadowOf(home).clearNextStartedActivities();

        findBooking.performClick();
        Intent next = null;
        // Gives the tap up to 5 s to start a screen, idling the looper so a posted start is
        // recorded.
        for (int waited = 0; next == null && waited < 5_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(home).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("find booking opened nothing", next);
        assertEquals(LoginSingleBookingActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Alice Walker finds KLM234, whose only flight was a month ago: home asks whether to exit the booking. */
    @Test
    public void finishedSingleBookingAsksToExitIt() throws InterruptedException {
        LoginSingleBookingActivity login = Robolectric.buildActivity(LoginSingleBookingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((DlInputField) login.findViewById(R.id.booking_ref_input)).setText("KLM234");
        ((DlInputField) login.findViewById(R.id.last_name_input)).setText("Walker");
        // The login screen finishing is taken as the sign-in's success; the loop allows up to 20
        // s.
        login.findViewById(R.id.login_btn).performClick();
        for (int waited = 0; !login.isFinishing() && waited < 20_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertTrue("the booking login did not close", login.isFinishing());
        // The finally clears the account store even when the dialog check fails, so the booking
        // login does not reach later tests in this process.
        try {
            Robolectric.buildActivity(LaunchActivity.class).setup().get();
            String message = null;
            // Every shown dialog is scanned each 100 ms; message keeps its old value unless a
            // dialog's message view mentions KLM234, so a later dialog without it cannot reset a
            // match to null.
            for (int waited = 0; message == null && waited < 10_000; waited += 100) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    TextView text = dialog.findViewById(R.id.message);
                    message = text != null && String.valueOf(text.getText()).contains("KLM234") ? String.valueOf(text.getText()) : message;
                }
            }
            // The dialog's whole message must match, not just contain the reference.
            assertEquals("Booking KLM234 is still open. Do you want to exit it and go to home?", message);
        } finally {
            AccountManager.getInstance().clear();
        }
    }
}
