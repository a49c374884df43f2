package com.ba.mobile.selling.availability.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.activity.book.PlanTripActivity;
import com.ba.mobile.activity.book.nfs.NFSAvailabilityActivity;
import com.ba.mobile.activity.book.fragment.PlanTripFragment;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.enums.ActivityForResultEnum;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.selling.customerdetails.ui.CustomerDetailsActivity;
import com.ba.mobile.splash.SplashActivity;
import com.ba.mobile.ui.dlcomponents.DlAlertDialog;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;
import unnamed.ActionDestination;
import unnamed.AirportDatabase;
import unnamed.AvailabilityDisplayKtKt;
import unnamed.CabinClass2;
import unnamed.CalendarDay;
import unnamed.CalendarUtilsKt;
import unnamed.FareQuoteState;
import unnamed.LaunchIntentFactory;
import unnamed.SearchParams;
import unnamed.TicketType;
import unnamed.ViewIds;

/**
 * With native selling switched on, a search from Plan a trip opens the availability results: the flights of
 * the route on the chosen day with their fares, computed by the stand-in's availability service; choosing a
 * flight lists its cabins and fares, and choosing a fare leads to the return flights; choosing the return fare
 * prices the trip and opens the price quote, whose Continue leads to the passenger details. Another day of the
 * results' date strip lists that day's flights.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.StartupActions")
public class AvailabilityTest {

    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        AndroidKeyStoreStandIn.install();
        SERVER.setSwitch("DisableExecLogin", true);
        System.setProperty("app.environment.url", SERVER.start());
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    @Test
    public void searchListsFlightsAndAChosenFareLeadsToTheReturnFlights() throws InterruptedException {
        Intent results = search("LHR", "JFK", 10);
        assertEquals(AvailabilityActivity.class.getName(), results.getComponent().getClassName());

        AvailabilityActivity activity = Robolectric.buildActivity(AvailabilityActivity.class, results).setup().get();
        RecyclerView list = activity.findViewById(com.ba.mobile.R.id.resultsList);
        waitFor(() -> row(list, "BA0117") != null);
        // LHR-JFK is flown by BA0117 at 08:20, from 389 in economy for one adult.
        String card = text(row(list, "BA0117"));
        assertTrue(card, card.contains("08:20") && card.contains("389"));

        // Choosing the flight lists its cabins with their fares.
        row(list, "BA0117").findViewById(com.ba.mobile.R.id.second_card).performClick();
        RecyclerView[] cabins = new RecyclerView[1];
        waitFor(() -> (cabins[0] = cabinList(activity)) != null && row(cabins[0], "Business") != null);
        View business = row(cabins[0], "Business");
        assertNotNull("choosing a flight listed no business cabin", business);
        assertTrue(text(business), text(business).contains("2,450"));

        // Choosing business leads to the return flights, with the chosen outbound below them.
        business.findViewById(com.ba.mobile.R.id.select).performClick();
        waitFor(() -> row(list, "BA0112") != null);
        assertTrue(text(row(list, "BA0112")), text(row(list, "BA0112")).contains("18:30"));
        View outbound = activity.findViewById(com.ba.mobile.R.id.outbound_flight_sheet);
        assertEquals(View.VISIBLE, outbound.getVisibility());
        assertTrue(text(outbound), text(outbound).contains("Business"));

        // Choosing the return fare prices the trip (the flight itineraries service) and opens the price quote:
        // business out (2,450) and economy back (402) for one adult; its Continue leads to the passenger details.
        row(list, "BA0112").findViewById(com.ba.mobile.R.id.second_card).performClick();
        waitFor(() -> (cabins[0] = cabinList(activity)) != null && row(cabins[0], "Economy") != null);
        row(cabins[0], "Economy").findViewById(com.ba.mobile.R.id.select).performClick();
        Intent[] quote = new Intent[1];
        waitFor(() -> (quote[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("choosing the return fare opened no screen", quote[0]);
        assertEquals(NFSAvailabilityActivity.class.getName(), quote[0].getComponent().getClassName());
        NFSAvailabilityActivity priced = Robolectric.buildActivity(NFSAvailabilityActivity.class, quote[0]).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        String shown = text(priced.getWindow().getDecorView());
        assertTrue(shown, shown.contains("£2,852.00"));
        priced.findViewById(com.ba.mobile.R.id.continueBtn).performClick();
        Intent[] details = new Intent[1];
        waitFor(() -> (details[0] = shadowOf(priced).getNextStartedActivity()) != null);
        assertNotNull("Continue opened no screen", details[0]);
        assertEquals(CustomerDetailsActivity.class.getName(), details[0].getComponent().getClassName());
    }

    @Test
    public void aRouteWithoutFlightsSaysThatNoFlightsWereFound() throws InterruptedException {
        // London Gatwick - Edinburgh is served but has no flights in the schedule.
        AvailabilityActivity activity = oneWayResults("LGW", "EDI", 10);
        String[] shown = new String[1];
        waitFor(() -> (shown[0] = dialogText(activity)) != null);
        assertEquals(activity.getString(com.ba.mobile.R.string.availability_exception_no_itinerary_found), shown[0]);
    }

    @Test
    public void choosingAnotherDayInTheDateStripListsThatDaysFlights() throws InterruptedException {
        AvailabilityActivity activity = oneWayResults("LHR", "JFK", 10);
        RecyclerView list = activity.findViewById(com.ba.mobile.R.id.resultsList);
        waitFor(() -> row(list, "BA0117") != null);
        RecyclerView days = activity.findViewById(com.ba.mobile.R.id.calendarRecycler);
        LocalDate searched = LocalDate.now().plusDays(10);
        assertEquals(AvailabilityDisplayKtKt.formatDisplayDate(searched), selectedDay(days));

        // The next day of the date strip: its flights are searched and listed, and it becomes the chosen day.
        String next = AvailabilityDisplayKtKt.formatDisplayDate(searched.plusDays(1));
        row(days, next).performClick();
        waitFor(() -> next.equals(selectedDay(days)) && row(list, "BA0117") != null);
        assertEquals(next, selectedDay(days));
        assertNotNull("the next day's flights are not listed", row(list, "BA0117"));
        assertNull("a dialog interrupted the date change", dialogText(activity));
    }

    /** The date of the day that the date strip shows as chosen, or null. */
    private static String selectedDay(RecyclerView days) {
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1080, 300);
        for (int index = 0; index < days.getChildCount(); index++) {
            View day = days.getChildAt(index);
            View indicator = day.findViewById(com.ba.mobile.R.id.selectionIndicatorView);
            if (indicator != null && indicator.getVisibility() == View.VISIBLE) {
                return ((TextView) day.findViewById(com.ba.mobile.R.id.dateTextView)).getText().toString();
            }
        }
        return null;
    }

    /** The text of the alert dialog that the results screen shows, or null. */
    private static String dialogText(AvailabilityActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.ba.mobile.R.id.nav_host_fragment);
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (fragment instanceof DlAlertDialog && fragment.getArguments() != null) {
                return fragment.getArguments().getString("description");
            }
        }
        return null;
    }

    /**
     * Opens the results of a one-way search for one adult as Plan a trip opens them: the search is kept in the
     * fare quote state, the intent factory reads it.
     */
    public static AvailabilityActivity oneWayResults(String from, String to, int daysAhead) throws InterruptedException {
        Calendar departure = Calendar.getInstance();
        departure.add(Calendar.DAY_OF_YEAR, daysAhead);
        AirportDatabase airports = AirportDatabase.getInstance();
        // Plan a trip downloads the served airports.
        Robolectric.buildActivity(PlanTripActivity.class).setup();
        waitFor(() -> airports.findAirport(from) != null);
        FareQuoteState.getInstance().setPassengerCounts(new SearchParams(airports.findAirport(from),
                airports.findAirport(to), CalendarUtilsKt.toTimeRange(departure), (CalendarDay) null, 1, 0, 0, 0, false, CabinClass2.ECONOMY,
                TicketType.RESTRICTED));
        Intent results = LaunchIntentFactory.getInstance()
                .createIntent(ActionDestination.HelpDestination.INSTANCE, RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(AvailabilityActivity.class, results).setup().get();
    }

    /** Runs the start, then searches Plan a trip (a return trip, the inbound a week later); returns the screen the search opens. */
    private static Intent search(String from, String to, int daysAhead) throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(LaunchActivity.class.getName(), next[0].getComponent().getClassName());

        PlanTripActivity plan = Robolectric.buildActivity(PlanTripActivity.class).setup().get();
        waitFor(() -> AirportDatabase.getInstance().findAirport(to) != null);
        pickAirport(plan, ActivityForResultEnum.CHOOSE_AIRPORT_BOOK_A_FLIGHT_FROM.id, from);
        pickAirport(plan, ActivityForResultEnum.CHOOSE_AIRPORT_BOOK_A_FLIGHT_TO.id, to);
        PlanTripFragment fragment =
                (PlanTripFragment) plan.getSupportFragmentManager().findFragmentById(ViewIds.plan_trip_fragment);
        // The route's cabins come from the cabin lookup; a route without flights has none.
        long asked = System.currentTimeMillis();
        waitFor(() -> !fragment.getViewModel().getAvailableCabinClasses().isEmpty()
                || System.currentTimeMillis() - asked > 2_000);
        Calendar outbound = Calendar.getInstance();
        outbound.add(Calendar.DAY_OF_YEAR, daysAhead);
        Calendar inbound = (Calendar) outbound.clone();
        inbound.add(Calendar.DAY_OF_YEAR, 7);
        plan.onActivityResult(ActivityForResultEnum.CHOOSE_DATES_BOOK_A_FLIGHT.id, Activity.RESULT_OK, new Intent()
                .putExtra(IntentExtraEnum.OUTBOUND_DATE.key, outbound.getTimeInMillis())
                .putExtra(IntentExtraEnum.INBOUND_DATE.key, inbound.getTimeInMillis()));
        ShadowLooper.idleMainLooper();
        plan.findViewById(com.ba.mobile.R.id.plan_trip_search).performClick();
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(plan).getNextStartedActivity();
        assertNotNull("the search opened no screen", opened);
        return opened;
    }

    private static void pickAirport(PlanTripActivity activity, int requestCode, String code) {
        Bundle result = new Bundle();
        result.putParcelable("DATA_SELECTED_AIRPORT", AirportDatabase.getInstance().findAirport(code));
        activity.onDialogResult(requestCode, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
    }

    /** The row of the list that shows this text, or null; the list is laid out at a phone's size first. */
    public static View row(RecyclerView list, String shown) {
        if (list == null || list.getAdapter() == null) {
            return null;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        for (int index = 0; index < list.getChildCount(); index++) {
            if (text(list.getChildAt(index)).contains(shown)) {
                return list.getChildAt(index);
            }
        }
        return null;
    }

    /** The list of the cabin choice that the results screen shows, or null. */
    public static RecyclerView cabinList(AvailabilityActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.ba.mobile.R.id.nav_host_fragment);
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (fragment instanceof AvailabilityCabinSelectionDialogFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(com.ba.mobile.R.id.recyclerView);
            }
        }
        return null;
    }

    /** The visible texts of a view and its children. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                collect(((ViewGroup) view).getChildAt(index), out);
            }
        }
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int waited = 0; !condition.getAsBoolean() && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
    }
}
