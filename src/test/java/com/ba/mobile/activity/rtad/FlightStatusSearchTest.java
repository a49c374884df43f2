package com.ba.mobile.activity.rtad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.R;
import com.ba.mobile.activity.rtad.fragment.RtadSearchByFlightFragment;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;
import unnamed.CheckInHelper;

/**
 * Flight status by flight number: the search tab asks the flight status service, the results list and
 * the flight screen show the flight, which can be tracked from there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.StartupActions")
public class FlightStatusSearchTest {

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
    public void searchByFlightNumberListsTheFlightAndOpensIt() throws InterruptedException {
        // Tomorrow's flight: a tracked flight is dropped 12 hours after its arrival, which today's passes late in the day.
        RtadListActivity list = searchFlight("117", 2);
        ListView flights = list.findViewById(R.id.flightsList);
        assertEquals(1, flights.getAdapter().getCount());
        View row = flights.getAdapter().getView(0, null, flights);
        assertEquals("BA0117", text(row, R.id.flightNumber));
        assertEquals("London - New York", text(row, R.id.flightRoute));
        // Its times read as the app's other screens show a flight's, e.g. "19 Dec - 08:20", not as time stamps,
        // departure to arrival.
        assertTrue(text(row, R.id.flightTimes), text(row, R.id.flightTimes).matches("\\d{2} \\w{3} - \\d{2}:\\d{2} to \\d{2} \\w{3} - \\d{2}:\\d{2}"));

        RtadFlightActivity flight = openFirstFlight(list);
        ListView legs = flight.findViewById(R.id.segmentsList);
        assertEquals(1, legs.getAdapter().getCount());
        assertEquals("London", ((TextView) flight.findViewById(R.id.headerFrom)).getText().toString());
        assertEquals("New York", ((TextView) flight.findViewById(R.id.headerTo)).getText().toString());

        // Tracking it from the flight screen keeps it among the tracked flights.
        legs.getAdapter().getView(0, null, legs).findViewById(R.id.segmentTrack).performClick();
        assertEquals("BA0117", CheckInHelper.getFirstTrip().getFlightNumber());
    }

    @Test
    public void aFlightNumberWithNoFlightsShowsTheServiceErrorAndNoList() throws InterruptedException {
        RtadSearchActivity search = Robolectric.buildActivity(RtadSearchActivity.class).setup().get();
        Dialog dates = searchByFlight(search, "9999", 1);

        Dialog error = null;
        for (int waited = 0; error == null && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != dates && latest != null && latest.isShowing()) {
                error = latest;
            }
            Thread.sleep(100);
        }
        assertNotNull("no error shown", error);
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void anEmptyFlightNumberIsReportedMissingAndNotSearched() throws InterruptedException {
        RtadSearchActivity search = Robolectric.buildActivity(RtadSearchActivity.class).setup().get();
        Dialog dates = searchByFlight(search, "", 1);
        ShadowLooper.idleMainLooper();

        Dialog missing = ShadowDialog.getLatestDialog();
        assertTrue("no missing-field message", missing != dates && missing.isShowing());
        String shown = texts(missing.getWindow().getDecorView(), new StringBuilder()).toString();
        assertTrue(shown, shown.contains("Missing information") && shown.contains("Flight number"));
        Thread.sleep(1_000);
        ShadowLooper.idleMainLooper();
        assertEquals("a search ran", missing, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    /** Searches the flight tab for today's flight with this number; returns the results screen. */
    public static RtadListActivity searchTodaysFlight(String number) throws InterruptedException {
        return searchFlight(number, 1);
    }

    /** Searches flight status by number for the day at this row of the date list (0 yesterday, 1 today, 2 tomorrow). */
    public static RtadListActivity searchFlight(String number, int day) throws InterruptedException {
        RtadSearchActivity search = Robolectric.buildActivity(RtadSearchActivity.class).setup().get();
        searchByFlight(search, number, day);

        Intent results = null;
        for (int waited = 0; results == null && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            results = shadowOf(search).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("the search opened no results", results);
        return Robolectric.buildActivity(RtadListActivity.class, results).setup().get();
    }

    /** Fills the flight tab with this number and the day at this row of the date list, and taps Search; returns the date list's dialog. */
    private static Dialog searchByFlight(RtadSearchActivity search, String number, int day) {
        search.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        RtadSearchByFlightFragment byFlight = search.flightFragment;
        byFlight.flightNumberField.setText(number);
        byFlight.dateButton.performClick();
        ShadowLooper.idleMainLooper();
        Dialog dates = ShadowDialog.getLatestDialog();
        findList(dates.getWindow().getDecorView()).performItemClick(null, day, day);
        byFlight.searchButton.performClick();
        return dates;
    }

    /** Taps the first row of the results; returns the flight screen it opens. */
    public static RtadFlightActivity openFirstFlight(RtadListActivity list) {
        ListView flights = list.findViewById(R.id.flightsList);
        flights.getAdapter().getView(0, null, flights).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(RtadFlightActivity.class, details).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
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
}
