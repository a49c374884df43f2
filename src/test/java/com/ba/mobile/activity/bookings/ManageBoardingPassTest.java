package com.ba.mobile.activity.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.AppSignIn;
import com.ba.mobile.R;
import com.ba.mobile.activity.web.ui.MobileWebActivity;
import com.ba.mobile.common.model.bookings.local.BookingRecord;
import com.ba.mobile.connect.xml.sub.MobileBoardingPassDetails;
import com.ba.mobile.enums.IntentExtraEnum;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;
import unnamed.BoardingPassCache;

/**
 * Manage boarding passes: for today's flight of booking CHK246, after the member (Chiara Rossi)
 * checked in, the screen lists the booking's passengers; a passenger not checked in is sent to web
 * check-in, and a checked-in passenger's row issues the boarding pass and opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = com.ba.mobile.SqlCipherStandIn.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the sign-in's HTTPS on the JDK's TLS (AppSignIn)
public class ManageBoardingPassTest {

    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        AppSignIn.startServer(SERVER);
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    /** The member signs in and checks in, then opens manage boarding passes for the flight and waits for its passenger rows. */
    public static ManageBoardingPassActivity openAfterCheckIn() throws Exception {
        BookingRecord booking = QuickCheckinTest.checkInTheMemberOnTodaysFlightWithOneBag();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManageBoardingPassActivity.class);
        intent.putExtra(IntentExtraEnum.FLIGHT_ID.key, booking.getItinerary().getFlightSegments().get(0).getSegmentId());
        intent.putExtra(IntentExtraEnum.BOOKING_REFERENCE.key, "CHK246");
        ManageBoardingPassActivity activity = Robolectric.buildActivity(ManageBoardingPassActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.mbp_boarding_pass_list);
        for (int waited = 0; list.getChildCount() < 4 && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // The journey, the flight, then one row per passenger of the booking.
        assertEquals(texts(list), 4, list.getChildCount());
        assertTrue(texts(list.getChildAt(2)), texts(list.getChildAt(2)).contains("[Chiara Rossi]"));
        assertTrue(texts(list.getChildAt(3)), texts(list.getChildAt(3)).contains("[Marco Rossi]"));
        // The rows ignore taps within a second of the last one.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    public static Intent tapAndWaitForNextScreen(ManageBoardingPassActivity activity, int row) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.mbp_boarding_pass_list);
        list.getChildAt(row).performClick();
        Intent next = null;
        for (int waited = 0; next == null && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(100);
        }
        return next;
    }

    @Test
    public void issuesTheBoardingPassOfTheCheckedInMember() throws Exception {
        ManageBoardingPassActivity activity = openAfterCheckIn();

        // Marco Rossi did not check in: his row sends him to web check-in for the booking.
        Intent web = tapAndWaitForNextScreen(activity, 3);
        assertNotNull("web check-in did not open", web);
        assertEquals(MobileWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("CHK246", web.getStringExtra(IntentExtraEnum.BOOKING_REFERENCE.key));

        // Chiara Rossi checked in: her row issues her boarding pass and opens it.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent pass = tapAndWaitForNextScreen(activity, 2);
        assertNotNull("the boarding pass did not open", pass);
        assertEquals(BoardingPassActivity.class.getName(), pass.getComponent().getClassName());
        assertEquals("Chiara", pass.getStringExtra(IntentExtraEnum.BP_FIRST_NAME.key));

        // The issued pass, kept for the flight: the seat check-in gave (the booking's row, seat A) and its barcode.
        MobileBoardingPassDetails issued = BoardingPassCache.getBoardingPassDetails(activity.getFlightSegment());
        assertNotNull("no boarding pass was kept", issued);
        assertTrue(issued.getSeatReference().getSeatRowNumber().matches("[0-9]+"));
        assertEquals("A", issued.getSeatReference().getPosition());
        assertNotNull("no barcode", issued.getBoardingPassData());

        // The pass screen it opens shows the kept pass: her name, the flight, the seat and the barcode.
        BoardingPassActivity passScreen = Robolectric.buildActivity(BoardingPassActivity.class, pass).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue("the pass screen closed", !passScreen.isFinishing());
        String shown = texts(passScreen.findViewById(R.id.viewPager));
        assertTrue(shown, shown.contains("[Ms Chiara]") && shown.contains("[Rossi]"));
        assertTrue(shown, shown.contains("[" + issued.getSeatReference().getSeatRowNumber() + "A]"));
        assertTrue(shown, shown.contains("[" + activity.getFlightSegment().getMarketedCarrierCode()
                + activity.getFlightSegment().getMarketedSuffix() + "]"));
        assertNotNull("no barcode shown", ((android.widget.ImageView) passScreen.findViewById(R.id.barcodeImage)).getDrawable());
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
