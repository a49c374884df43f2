package com.ba.mobile.activity.bookings;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ba.mobile.AppSignIn;
import com.ba.mobile.SqlCipherStandIn;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;

/**
 * The flight hub's seat panel for a member who bought a seat. A class of its own: the app keeps the signed-in
 * member's next flight in process-wide state, and another member's sign-in earlier in the same process (the other
 * hub tests) can leave that state behind for this one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = SqlCipherStandIn.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the sign-in's HTTPS on the JDK's TLS (AppSignIn)
public class FlightHubPaidSeatTest {

    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        AppSignIn.startServer(SERVER);
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    @Test
    public void hubShowsThePaidSeatAndTheOtherFlightsHubOffersOne() throws Exception {
        // Alice Walker bought seat 23A on ABC123's BA0117 in two weeks: the hub's seat panel shows it, as the
        // paid-seat service reports it. Check-in has not opened, so the panel offers no seat change yet.
        // On the return flight she has no seat yet: its hub offers one from the lowest price.
        // She opens it from My bookings, once it lists her flights.
        FlightHubActivity hub = FlightHubTest.openHub("alice.walker@mail.example", "alice-pass");
        Intent hubIntent = hub.getIntent();
        assertEquals(FlightHubTest.OUT + "-BA-0117-LHR", hubIntent.getStringExtra("FlightId"));
        View seatPanel = hub.findViewById(com.ba.mobile.R.id.seatSelectionMmf);
        TextView seat = seatPanel.findViewById(com.ba.mobile.R.id.seatValue);
        for (int waited = 0; waited < 30_000 && !"23A".contentEquals(seat.getText()); waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals(View.VISIBLE, seatPanel.getVisibility());
        assertEquals("23A", String.valueOf(seat.getText()));
        assertEquals("a seat change before check-in opens", View.GONE,
                seatPanel.findViewById(com.ba.mobile.R.id.changeSeatButton).getVisibility());

        FlightHubActivity returnHub = Robolectric.buildActivity(FlightHubActivity.class,
                new Intent(hubIntent).putExtra("FlightId", FlightHubTest.BACK + "-BA-0112-JFK")).setup().get();
        View offer = returnHub.findViewById(com.ba.mobile.R.id.nextFlightAncillariesMmf);
        for (int waited = 0; waited < 10_000 && offer.getVisibility() != View.VISIBLE; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals("no seat offer", View.VISIBLE, offer.getVisibility());
        assertEquals("Choose a seat from £40.00",
                String.valueOf(((TextView) offer.findViewById(com.ba.mobile.R.id.seatText)).getText()));
    }
}
