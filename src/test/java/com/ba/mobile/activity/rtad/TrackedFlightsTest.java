/*
 * Tracks flights, searches by airport and upgrades the user database, checking what the home and
 * flight status screens show. Each test drives real activities under Robolectric against the local
 * server whose address the class setup puts in the app.environment.url property before any test
 * runs. Tracking goes through the FlightStatusSearchTest helpers, so a flight is first found by
 * number and then tracked from its flight screen. Results arrive off the main thread, so most
 * steps poll: they idle the main looper, sleep 100 ms and give up after 15 seconds, leaving the
 * assertion that follows to fail.
 */
package com.ba.mobile.activity.rtad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.R;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.activity.rtad.fragment.RtadSearchByAirportFragment;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.splash.SplashActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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

import stubs.server.StandInServer;
import unnamed.AirportDatabase;
import unnamed.BoardingPassCache;
import unnamed.CheckinApplicabilityCache;
import unnamed.FlightExtraDataStore;
import unnamed.RtadFlightDao;
import unnamed.TrackedFlights;
import unnamed.UserDbHelper;

/**
 * Tracked flights: two of today's flights tracked from their flight status screens; home's tracked-flight module
 * shows the earlier one (BA0207 at 09:55, BA2476 leaves at 12:10), and its button opens the tracked list, refreshed from the flight status service, with both rows
 * and without the empty state.
 */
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
    public void trackedFlightsShowOnHomeAndAreListed() throws InterruptedException {
        // The splash screen's started intent is kept and later used to build home, so home is
        // built from exactly what splash asks for.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent start = next(splash);
        // BA2476 is tracked before BA0207, so a module that simply showed the first tracked flight
        // would show BA2476 and fail the check below.
        track("2476");
        track("207");

        LaunchActivity home = Robolectric.buildActivity(LaunchActivity.class, start).setup().get();
        TextView number = home.findViewById(R.id.flightNumberTxt);
        // Home fills the number in later, so this waits while the text is empty; after 15 seconds
        // the assertion reports the empty text.
        for (int waited = 0; number.getText().length() == 0 && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals("BA0207", number.getText().toString());

        // Drains every start request home made by itself, so that next(home) after the button
        // click returns the tracked list's intent and not one queued earlier.
        while (shadowOf(home).getNextStartedActivity() != null) {
            ShadowLooper.idleMainLooper();
        }
        home.findViewById(R.id.flightDetailsBtn).performClick();
        RtadListActivity list = Robolectric.buildActivity(RtadListActivity.class, next(home)).setup().get();
        ListView flights = list.findViewById(R.id.flightsList);
        List<String> listed = new ArrayList<>();
        // The rows come from a refresh of the flight status service, so each pass rebuilds the
        // listing from the adapter; on timeout the last partial listing reaches the assertion and
        // shows what was there.
        for (int waited = 0; listed.size() < 2 && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            listed.clear();
            for (int i = 0; i < flights.getAdapter().getCount(); i++) {
                View row = flights.getAdapter().getView(i, null, flights);
                listed.add(text(row, R.id.flightNumber) + " " + text(row, R.id.flightRoute));
            }
        }
        // The order matters as well: BA0207 must come before BA2476.
        assertEquals(List.of("BA0207 London - Miami", "BA2476 London - Madrid"), listed);
        // Each row's arrival reads as the app's other screens show a flight's time ("19 Dec - 17:05"), not as a time stamp.
        for (int i = 0; i < 2; i++) {
            String times = text(flights.getAdapter().getView(i, null, flights), R.id.flightTimes);
            assertTrue(times, times.matches(".+ to \\d{2} \\w{3} - \\d{2}:\\d{2}"));
        }
        // Only VISIBLE fails here; GONE and INVISIBLE both pass.
        assertNotEquals("the empty state shows above the rows", View.VISIBLE,
                list.findViewById(R.id.headerNoFlights).getVisibility());
    }

    @Test
    public void aTrackedFlightOpenedFromTheListAfterAnArrivalsSearchReadsTrackedAndATapRemovesIt() throws InterruptedException {
        // Only the wait for the splash screen to move on matters; the intent it starts is
        // discarded.
        next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        track("207");
        RtadSearchActivity search = Robolectric.buildActivity(RtadSearchActivity.class).setup().get();
        // Page 2 of the search pager holds the airport search; page 1 is the flight number tab.
        search.viewPager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        RtadSearchByAirportFragment byAirport = search.airportFragment;
        byAirport.setAirport(AirportDatabase.getInstance().getAirportByCode("LHR"));
        // False selects arrivals.
        byAirport.setDeparturesMode(false);
        // Sets the window from each button's picker: the from button gets updateTime(0, 59) and
        // the to button updateTime(23, 59), giving 00:59 to 23:59.
        for (View time : List.of(byAirport.fromTimeButton, byAirport.toTimeButton)) {
            time.performClick();
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime(time == byAirport.fromTimeButton ? 0 : 23, 59);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        byAirport.searchButton.performClick();
        // The arrivals search must open its results, but those results are not shown; the list
        // below is built for the tracked flights instead.
        next(search);

        // The TRACKED_FLIGHTS extra set to true builds the list from the tracked flights rather
        // than from a search.
        RtadListActivity list = Robolectric.buildActivity(RtadListActivity.class,
                new Intent().putExtra(IntentExtraEnum.TRACKED_FLIGHTS.key, true)).setup().get();
        ListView flights = list.findViewById(R.id.flightsList);
        // Waits only until at least one row exists, since the first row is all that is opened.
        for (int waited = 0; flights.getAdapter().getCount() == 0 && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ListView legs = FlightStatusSearchTest.openFirstFlight(list).findViewById(R.id.segmentsList);
        Button track = legs.getAdapter().getView(0, null, legs).findViewById(R.id.segmentTrack);
        // A tracked flight's button reads "Tracked"; one tap untracks it and the label goes back
        // to "Track".
        assertEquals("Tracked", track.getText().toString());
        track.performClick();
        assertEquals("Track", track.getText().toString());
    }

    @Test
    public void aDeparturesSearchByAirportListsTheChosenTimeWindowOnly() throws InterruptedException {
        // LHR departures from 10:00 to 10:30: BA0458 (10:05), not BA0207 (09:55) nor BA0005 (11:25).
        next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        RtadSearchActivity search = Robolectric.buildActivity(RtadSearchActivity.class).setup().get();
        search.viewPager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        RtadSearchByAirportFragment byAirport = search.airportFragment;
        byAirport.setAirport(AirportDatabase.getInstance().getAirportByCode("LHR"));
        byAirport.setDeparturesMode(true);
        for (View time : List.of(byAirport.fromTimeButton, byAirport.toTimeButton)) {
            time.performClick();
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            // Hour 10 for both buttons, minute 0 for from and 30 for to, giving the 10:00 to 10:30
            // window.
            picker.updateTime(10, time == byAirport.fromTimeButton ? 0 : 30);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        byAirport.searchButton.performClick();

        RtadListActivity list = Robolectric.buildActivity(RtadListActivity.class, next(search)).setup().get();
        ListView flights = list.findViewById(R.id.flightsList);
        for (int waited = 0; flights.getAdapter().getCount() == 0 && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // The header echoes the chosen window as "from - to".
        assertEquals("10:00 - 10:30", ((TextView) list.findViewById(R.id.header3Text)).getText().toString());
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < flights.getAdapter().getCount(); i++) {
            listed.add(text(flights.getAdapter().getView(i, null, flights), R.id.flightNumber));
        }
        // Flights other than these three may appear; only BA0458's presence and the absence of the
        // two flights outside the window are checked.
        assertTrue(listed.toString(), listed.contains("BA0458") && !listed.contains("BA0207") && !listed.contains("BA0005"));
    }

    /** Finds today's flight with this number in flight status and tracks it from its screen. */
    private static void track(String number) throws InterruptedException {
        // Uses today's row of the date list and opens the first result, so the number must match a
        // flight today.
        RtadFlightActivity flight = FlightStatusSearchTest.openFirstFlight(FlightStatusSearchTest.searchTodaysFlight(number));
        ListView legs = flight.findViewById(R.id.segmentsList);
        // The first leg's track button tracks the whole flight here, since these flights have a
        // single leg.
        legs.getAdapter().getView(0, null, legs).findViewById(R.id.segmentTrack).performClick();
        // Lets work that the click posted to the main looper run before the next step.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Polls for the next start request from this activity, every 100 ms for up to 15 seconds,
     * failing the test if none comes. getNextStartedActivity consumes the intent it returns, so
     * each call yields a given start only once.
     */
    private static Intent next(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int waited = 0; next == null && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("no screen opened", next);
        return next;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aDatabaseFromVersion5UpgradesWithEveryLaterTable() {
        Context context = RuntimeEnvironment.getApplication();
        // Removes any database left by an earlier run so the version 5 layout below is all that
        // exists.
        context.deleteDatabase("ba_user_data");
        SQLiteDatabase old = context.openOrCreateDatabase("ba_user_data", Context.MODE_PRIVATE, null);
        old.execSQL(TrackedFlights.createTableSql());
        // The boarding pass table is created in its V1 form, the layout a version 5 database would
        // hold.
        old.execSQL(BoardingPassCache.createV1TableSql());
        old.execSQL(RtadFlightDao.getCreateTableSql());
        old.execSQL(FlightExtraDataStore.createTableSql());
        old.execSQL(CheckinApplicabilityCache.createTableSql());
        // Marks the file as schema version 5, so opening it through UserDbHelper has to bring it
        // up from that version.
        old.setVersion(5);
        old.close();

        // Only the presence of ba_server_response_data after opening is checked, with a count of
        // exactly one matching table.
        SQLiteDatabase db = new UserDbHelper(context).getReadableDatabase();
        Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{"ba_server_response_data"});
        assertEquals(1, tables.getCount());
        tables.close();
        db.close();
    }
}
