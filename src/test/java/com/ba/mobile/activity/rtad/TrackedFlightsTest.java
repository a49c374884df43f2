package com.ba.mobile.activity.rtad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.R;
import com.ba.mobile.enums.IntentExtraEnum;

import java.io.IOException;
import java.time.LocalDate;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;
import unnamed.TrackedFlights;

/** Tracked flights: the drawer's list refreshes each tracked flight from the flight status service and lists it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.StartupActions")
public class TrackedFlightsTest {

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

    @Test
    public void trackedFlightIsRefreshedAndListed() throws InterruptedException {
        String today = LocalDate.now(java.time.ZoneOffset.UTC).toString();
        TrackedFlights.addFlight("BA0304", today + "T07:15:00", today + "T08:30:00", true,
                "LHR Heathrow", "London", "CDG Charles de Gaulle", "Paris");

        Intent tracked = new Intent().putExtra(IntentExtraEnum.TRACKED_FLIGHTS.key, true);
        RtadListActivity list = Robolectric.buildActivity(RtadListActivity.class, tracked).setup().get();
        ListView flights = list.findViewById(R.id.flightsList);
        View row = null;
        for (int waited = 0; row == null && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            for (int i = 0; i < flights.getAdapter().getCount(); i++) {
                View candidate = flights.getAdapter().getView(i, null, flights);
                if (text(candidate, R.id.flightNumber).equals("BA0304")) {
                    row = candidate;
                }
            }
        }
        assertNotNull("the tracked flight is not listed", row);
        assertEquals("London - Paris", text(row, R.id.flightRoute));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
