package com.ba.mobile.activity.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ba.mobile.AppSignIn;
import com.ba.mobile.R;
import com.ba.mobile.activity.launch.CheckInButtonView;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.common.model.bookings.local.BookingRecord;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;
import unnamed.BookingManager;
import unnamed.CheckInStatusStore;

/**
 * Express check-in: home's check-in button opens it with the flight and booking reference; the
 * screen shows the seat and bag allowance that check-in applicability gives for the signed-in
 * member's flight today, and checking in with one bag has the passenger accepted and closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = com.ba.mobile.SqlCipherStandIn.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the sign-in's HTTPS on the JDK's TLS (AppSignIn)
public class QuickCheckinTest {

    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        AppSignIn.startServer(SERVER);
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /**
     * From the app's start, Chiara Rossi signs in and checks in on today's flight of booking CHK246 with one
     * bag: home's check-in button, then the express check-in screen; returns the booking as the app's booking store holds it.
     */
    public static BookingRecord checkInTheMemberOnTodaysFlightWithOneBag() throws Exception {
        BookingRecord[] booking = new BookingRecord[1];
        LaunchActivity launch = openHomeWithTodaysFlight(booking);
        CheckInButtonView button = launch.findViewById(R.id.checkInButton);
        button.getBinding().checkInButton.performClick();
        Intent checkIn = null;
        for (int waited = 0; checkIn == null && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(launch).getNextStartedActivity();
            if (next != null && QuickCheckinActivity.class.getName().equals(next.getComponent().getClassName())) {
                checkIn = next;
            }
            Thread.sleep(100);
        }
        assertNotNull("home's check-in button did not open express check-in", checkIn);
        return checkInWithOneBag(checkIn, booking[0]);
    }

    /**
     * From the app's start, Chiara Rossi signs in: home with today's flight of her booking CHK246 (kept in
     * booking[0] as her sign-in left it in the app's booking store), once its check-in button shows.
     */
    public static LaunchActivity openHomeWithTodaysFlight(BookingRecord[] bookingOut) throws Exception {
        // Chiara Rossi holds booking CHK246: BA1440 London-Edinburgh, leaving six hours after this hour began.
        LaunchActivity launch = AppSignIn.signIn(AppSignIn.startApp(), "chiara.rossi@mail.example", "chiara-pass");
        BookingRecord booking = BookingManager.getInstance().getBookingByReference("CHK246");
        assertNotNull("her sign-in left no booking CHK246", booking);

        // Home: check-in is open for the flight, so its check-in button starts express check-in.
        CheckInButtonView button = launch.findViewById(R.id.checkInButton);
        for (int waited = 0; button.getVisibility() != View.VISIBLE && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals("home's check-in button", View.VISIBLE, button.getVisibility());
        shadowOf(launch).clearNextStartedActivities();
        bookingOut[0] = booking;
        return launch;
    }

    private static BookingRecord checkInWithOneBag(Intent checkIn, BookingRecord booking) throws InterruptedException {
        QuickCheckinActivity activity = Robolectric.buildActivity(QuickCheckinActivity.class, checkIn).setup().get();
        TextView allowance = activity.findViewById(R.id.baggageAllowanceText);
        TextView seat = activity.findViewById(R.id.seatText);
        for (int waited = 0; (allowance.getText().length() == 0 || seat.getText().length() == 0) && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // Economy on the stand-in allows one checked bag; the member sits in seat A of the booking's row.
        assertTrue(allowance.getText().toString(), allowance.getText().toString().endsWith("1"));
        assertTrue(seat.getText().toString(), seat.getText().toString().matches("[0-9]+A"));

        // Pick one bag, then check in (the buttons ignore taps within a second of the last one).
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        activity.findViewById(R.id.bagCountSelector).performClick();
        ShadowLooper.idleMainLooper();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull("no bag choice", picker);
        ListView options = findList(picker.getWindow().getDecorView());
        options.performItemClick(options.getAdapter().getView(2, null, options), 2, options.getItemIdAtPosition(2));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        activity.findViewById(R.id.continueButton).performClick();
        for (int waited = 0; !activity.isFinishing() && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertTrue("check-in did not complete", activity.isFinishing());
        return booking;
    }

    @Test
    public void checksInTheMemberOnTodaysFlightWithOneBag() throws Exception {
        BookingRecord booking = checkInTheMemberOnTodaysFlightWithOneBag();
        CheckInStatusStore.Status status = CheckInStatusStore.getInstance()
                .getStatusForFlight(booking.getItinerary().getFlightSegments().get(0));
        assertNotNull("the flight was not recorded as checked in", status);
        assertTrue(status.isCheckInCompleted());
    }
}
