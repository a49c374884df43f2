package com.ba.mobile.boardingpasses.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.R;
import com.ba.mobile.activity.bookings.QuickCheckinActivity;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.common.model.bookings.local.BookingRecord;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.splash.SplashActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import stubs.server.StandInServer;
import unnamed.BookingManager;

/**
 * My boarding passes (the drawer's "My boarding passes"): once the member is checked in on today's
 * flight, the home screen's check-in button has the boarding pass issued and kept; the list shows
 * that flight, and tapping it shows the pass with the seat check-in gave and its QR code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = com.ba.mobile.SqlCipherStandIn.class)
public class AllBoardingPassesTest {

    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        AndroidKeyStoreStandIn.install();
        System.setProperty("app.environment.url", SERVER.start());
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

    @Test
    public void showsTheIssuedBoardingPassOfTodaysFlight() throws InterruptedException {
        // Member 34567890 holds booking CHK246: BA1440 London-Edinburgh, leaving six hours after this hour began.
        SERVER.signIn("34567890");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent home = null;
        for (int waited = 0; home == null && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            home = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("the app did not start", home);

        // The booking as the bookings load leaves it in the app's booking store.
        String departure = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS).plusHours(6).atOffset(ZoneOffset.UTC)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx"));
        BookingRecord booking = new Gson().fromJson("{\"bookingReference\":{\"referenceID\":\"CHK246\",\"companyID\":\"1A\"},"
                + "\"mobilePassenger\":{\"passengerName\":{\"title\":\"Ms\",\"firstName\":\"Chiara\",\"lastName\":\"Rossi\"}},"
                + "\"itinerary\":{\"flightSegments\":[{"
                + "\"marketedFlight\":{\"carrierCode\":\"BA\",\"flightNumber\":\"1440\"},"
                + "\"operatedFlight\":{\"carrierCode\":\"BA\",\"flightNumber\":\"1440\"},"
                + "\"departureAirport\":{\"airportCode\":\"LHR\",\"cityCode\":\"LON\"},"
                + "\"arrivalAirport\":{\"airportCode\":\"EDI\",\"cityCode\":\"EDI\"},"
                + "\"departureDateTimeAsString\":\"" + departure + "\",\"statusCode\":\"HK\"}]}}", BookingRecord.class);
        BookingManager.getInstance().storeBookings(new ArrayList<>(Collections.singletonList(booking)));
        String flightId = booking.getItinerary().getFlightSegments().get(0).getSegmentId();

        QuickCheckinActivity activity = Robolectric.buildActivity(QuickCheckinActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickCheckinActivity.class)
                        .putExtra(IntentExtraEnum.FLIGHT_ID.key, flightId)
                        .putExtra(IntentExtraEnum.BOOKING_REFERENCE.key, "CHK246")).setup().get();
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

        // Home: its check-in button asks for the boarding pass of the checked-in flight and keeps it.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        for (int waited = 0; waited < 5_000; waited += 500) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(500);
        }

        AllBoardingPassesActivity passes = Robolectric.buildActivity(AllBoardingPassesActivity.class).setup().get();
        RecyclerView list = passes.findViewById(R.id.boardingPassesRecycleViewer);
        for (int waited = 0; list.getChildCount() == 0 && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals(1, list.getChildCount());
        assertEquals(View.GONE, passes.findViewById(R.id.emptyText).getVisibility());
        assertTrue(texts(list.getChildAt(0)), texts(list.getChildAt(0)).contains("CHK246"));

        list.getChildAt(0).performClick();
        DialogFragment pass = null;
        for (int waited = 0; pass == null && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            for (Fragment host : passes.getSupportFragmentManager().getFragments()) {
                for (Fragment f : host.getChildFragmentManager().getFragments()) {
                    if (f instanceof BoardingPassQrDialogFragment && f.getView() != null) {
                        pass = (DialogFragment) f;
                    }
                }
            }
        }
        assertNotNull("the boarding pass did not open", pass);
        ShadowLooper.idleMainLooper();
        View page = pass.getView();
        // The pass names the passenger, the seat check-in gave (row of the booking, seat A) and its QR code.
        String shown = texts(page);
        assertTrue(shown, shown.contains("[Rossi]"));
        assertTrue(shown, shown.matches("(?s).*\\[[^\\]]*[0-9]+ A\\].*"));
        ImageView barcode = page.findViewById(R.id.barcode);
        assertNotNull("no QR code", barcode.getDrawable());
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "]";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
