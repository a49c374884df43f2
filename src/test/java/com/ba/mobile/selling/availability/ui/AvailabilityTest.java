package com.ba.mobile.selling.availability.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.AppSignIn;
import com.ba.mobile.SqlCipherStandIn;
import com.ba.mobile.activity.airport.fragment.AirportPickerTest;
import com.ba.mobile.activity.book.CalendarActivity;
import com.ba.mobile.activity.book.PlanTripActivity;
import com.ba.mobile.activity.bookings.FlightHubTest;
import com.ba.mobile.activity.book.dialog.BaggageAllowanceDialog;
import com.ba.mobile.activity.web.ui.MobileWebActivity;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.activity.book.nfs.NFSAvailabilityActivity;
import com.ba.mobile.activity.book.nfs.NFSModalActivity;
import com.ba.mobile.activity.book.nfs.fragment.NFSAvailabilitySummaryBarFragment;
import com.ba.mobile.connect.json.nfs.createbooking.PricingInformation;
import com.ba.mobile.activity.book.fragment.PlanTripFragment;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.selling.customerdetails.ui.CustomerDetailsActivity;
import com.ba.mobile.selling.customerdetails.ui.PassengerDetailsTest;
import com.ba.mobile.selling.customerdetails.ui.PayerDetailsTest;
import com.ba.mobile.splash.SplashActivity;
import com.ba.mobile.ui.dlcomponents.DlAlertDialog;
import com.ba.mobile.ui.dlcomponents.tickselection.TickSelectionDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;

import java.io.IOException;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;
import unnamed.AvailabilityDisplayKtKt;
import unnamed.ViewIds;
import unnamed.WebPageType;

/**
 * With native selling switched on, a search from Plan a trip opens the availability results: the flights of
 * the route on the chosen day with their fares, computed by the stand-in's availability service; choosing a
 * flight lists its cabins and fares, and choosing a fare leads to the return flights; choosing the return fare
 * prices the trip and opens the price quote, whose Continue leads to the passenger details; its price breakdown
 * shows each passenger type's fare and its flight bar the flight's details. Another day of the results' date strip
 * lists that day's flights. A signed-in member's quote offers paying part of the fare with Avios.
 */
@RunWith(RobolectricTestRunner.class)
// The sign-in goes first: run after the signed-out tests, its login page failed the HTTPS front's handshake (signature check).
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = SqlCipherStandIn.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the sign-in's HTTPS on the JDK's TLS (AppSignIn)
public class AvailabilityTest {

    private static final StandInServer SERVER = new StandInServer();

    /** What a user types into the airport picker for each airport that the tests fly. */
    private static final Map<String, String> TYPED = Map.of("LHR", "Heathrow", "JFK", "Kennedy", "LGW", "Gatwick",
            "EDI", "Edinburgh", "CDG", "Charles de Gaulle");

    @BeforeClass
    public static void startServer() throws IOException {
        AppSignIn.startServer(SERVER);
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    @Test
    public void searchListsFlightsAndAChosenFareLeadsToTheReturnFlights() throws InterruptedException {
        // From the start, Plan a trip: the airports, a return a week after the outbound, two adults, business.
        start();
        PlanTripActivity plan = Robolectric.buildActivity(PlanTripActivity.class).setup().get();
        pickAirports(plan, "LHR", "JFK");
        chooseDates(plan, 10, 7);
        addPassengers(plan, 1, 0);
        chooseCabin(plan, "Business");
        Intent results = search(plan);
        assertEquals(AvailabilityActivity.class.getName(), results.getComponent().getClassName());

        AvailabilityActivity activity = Robolectric.buildActivity(AvailabilityActivity.class, results).setup().get();
        RecyclerView list = activity.findViewById(com.ba.mobile.R.id.resultsList);
        waitFor(() -> row(list, "BA0117") != null);
        // LHR-JFK is flown by BA0117 at 08:20, from 389 in economy for each adult: 778 for the two.
        String card = text(row(list, "BA0117"));
        assertTrue(card, card.contains("08:20") && card.contains("778"));
        // Laid out at a phone's size, the screen places the rows below the date strip.
        View strip = activity.findViewById(com.ba.mobile.R.id.searchEntriesView);
        int[] rows = span(list);
        assertTrue("the date strip covers the rows", rows[1] > rows[0] && rows[0] >= span(strip)[1]);

        // Choosing the flight lists its cabins with their fares.
        row(list, "BA0117").findViewById(com.ba.mobile.R.id.second_card).performClick();
        RecyclerView[] cabins = new RecyclerView[1];
        waitFor(() -> (cabins[0] = cabinList(activity)) != null && row(cabins[0], "Business") != null);
        // Their title bar, above them, closes them; the flight opens them again.
        Toolbar titleBar = ((View) cabins[0].getParent()).findViewById(com.ba.mobile.R.id.toolbar);
        assertTrue("the title bar is not above the cabins", span(titleBar)[1] <= span(cabins[0])[0]);
        titleBar.getMenu().performIdentifierAction(com.ba.mobile.R.id.action_close, 0);
        waitFor(() -> cabinList(activity) == null);
        assertNull("the cabins stayed open", cabinList(activity));
        row(list, "BA0117").findViewById(com.ba.mobile.R.id.second_card).performClick();
        waitFor(() -> (cabins[0] = cabinList(activity)) != null && row(cabins[0], "Business") != null);
        View business = row(cabins[0], "Business");
        assertNotNull("choosing a flight listed no business cabin", business);
        assertTrue(text(business), text(business).contains("4,900"));

        // Choosing business leads to the return flights, with the chosen outbound below them.
        business.findViewById(com.ba.mobile.R.id.select).performClick();
        waitFor(() -> row(list, "BA0112") != null);
        assertTrue(text(row(list, "BA0112")), text(row(list, "BA0112")).contains("18:30"));
        View outbound = activity.findViewById(com.ba.mobile.R.id.outbound_flight_sheet);
        assertEquals(View.VISIBLE, outbound.getVisibility());
        // Its fare for the two reads as the list's prices do.
        assertTrue(text(outbound), text(outbound).contains("Business") && text(outbound).contains("£4,900.00"));
        // The chosen outbound's sheet, collapsed at the bottom, leaves the heading, the summary and the strip clear.
        assertTrue("the outbound sheet covers the heading", span(outbound)[0] >= span(strip)[1]);

        // Choosing the return fare prices the trip (the flight itineraries service) and opens the price quote:
        // business out (2,450) and economy back (402) for each of the two adults, with its total; its Continue leads
        // to the passenger details.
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
        assertTrue(shown, shown.contains("£5,704.00"));
        // Each flight's bar shows its own leg's fare for the two, out then back, not the trip's total.
        assertEquals(List.of("£4,900", "£804"), priced.getSupportFragmentManager().getFragments().stream()
                .filter(NFSAvailabilitySummaryBarFragment.class::isInstance)
                .map(bar -> ((NFSAvailabilitySummaryBarFragment) bar).binding.priceView.getText().toString())
                .collect(Collectors.toList()));
        priced.findViewById(com.ba.mobile.R.id.continueBtn).performClick();
        Intent[] details = new Intent[1];
        waitFor(() -> (details[0] = shadowOf(priced).getNextStartedActivity()) != null);
        assertNotNull("Continue opened no screen", details[0]);
        assertEquals(CustomerDetailsActivity.class.getName(), details[0].getComponent().getClassName());
    }

    @Test
    public void theQuotesPriceBreakdownShowsTheFaresOfEachPassengerType() throws InterruptedException {
        // One way LHR-CDG for two adults and a child: BA0304 in economy, 69 for each, prices the trip.
        start();
        PlanTripActivity plan = Robolectric.buildActivity(PlanTripActivity.class).setup().get();
        ((ViewGroup) plan.findViewById(com.ba.mobile.R.id.plan_trip_return_toggle)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        pickAirports(plan, "LHR", "CDG");
        chooseDates(plan, 10, 0);
        addPassengers(plan, 1, 1);
        AvailabilityActivity activity = Robolectric.buildActivity(AvailabilityActivity.class, search(plan)).setup().get();
        RecyclerView list = activity.findViewById(com.ba.mobile.R.id.resultsList);
        waitFor(() -> row(list, "BA0304") != null);
        row(list, "BA0304").findViewById(com.ba.mobile.R.id.second_card).performClick();
        RecyclerView[] cabins = new RecyclerView[1];
        waitFor(() -> (cabins[0] = cabinList(activity)) != null && row(cabins[0], "Economy") != null);
        row(cabins[0], "Economy").findViewById(com.ba.mobile.R.id.select).performClick();
        Intent[] quote = new Intent[1];
        waitFor(() -> (quote[0] = shadowOf(activity).getNextStartedActivity()) != null);
        NFSAvailabilityActivity priced = Robolectric.buildActivity(NFSAvailabilityActivity.class, quote[0]).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        // The quote's price breakdown row opens the breakdown: each adult's fare, the adults' total, the child's.
        ListView rows = priced.findViewById(com.ba.mobile.R.id.fragmentList);
        String breakdownRow = priced.getString(com.ba.mobile.R.string.modal_price_breakdown);
        for (int index = 0; index < rows.getChildCount(); index++) {
            if (text(rows.getChildAt(index)).contains(breakdownRow)) {
                rows.getChildAt(index).performClick();
            }
        }
        Intent opened = shadowOf(priced).getNextStartedActivity();
        assertNotNull("the price breakdown row opened no screen", opened);
        NFSModalActivity breakdown = Robolectric.buildActivity(NFSModalActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("£69.00", "£138.00", "£69.00", "£69.00"), List.of(com.ba.mobile.R.id.adultFare,
                com.ba.mobile.R.id.adultTotalPrice, com.ba.mobile.R.id.childFare, com.ba.mobile.R.id.childTotalPrice).stream()
                .map(id -> breakdown.findViewById(id) == null || !breakdown.findViewById(id).isShown() ? null
                        : ((TextView) breakdown.findViewById(id)).getText().toString())
                .collect(Collectors.toList()));

        // The quote's flight bar opens the flight's details.
        priced.getSupportFragmentManager().getFragments().stream().filter(NFSAvailabilitySummaryBarFragment.class::isInstance)
                .map(bar -> ((NFSAvailabilitySummaryBarFragment) bar).binding.container).findFirst().get().performClick();
        NFSModalActivity details = Robolectric.buildActivity(NFSModalActivity.class, shadowOf(priced).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("BA0304", ((TextView) details.findViewById(com.ba.mobile.R.id.flightNumber)).getText().toString());
    }

    @Test
    public void theQuotesInformationRowsOpenTheirInformation() throws InterruptedException {
        // Return LHR-CDG for two adults and a child: BA0304 in business out, BA0305 in economy back, £993.
        start();
        PlanTripActivity plan = Robolectric.buildActivity(PlanTripActivity.class).setup().get();
        pickAirports(plan, "LHR", "CDG");
        chooseDates(plan, 10, 7);
        addPassengers(plan, 1, 1);
        AvailabilityActivity activity = Robolectric.buildActivity(AvailabilityActivity.class, search(plan)).setup().get();
        RecyclerView list = activity.findViewById(com.ba.mobile.R.id.resultsList);
        RecyclerView[] cabins = new RecyclerView[1];
        Intent[] quote = new Intent[1];
        for (String[] chosen : new String[][] {{"BA0304", "Business"}, {"BA0305", "Economy"}}) {
            waitFor(() -> row(list, chosen[0]) != null);
            row(list, chosen[0]).findViewById(com.ba.mobile.R.id.second_card).performClick();
            waitFor(() -> (cabins[0] = cabinList(activity)) != null && row(cabins[0], chosen[1]) != null);
            row(cabins[0], chosen[1]).findViewById(com.ba.mobile.R.id.select).performClick();
        }
        waitFor(() -> (quote[0] = shadowOf(activity).getNextStartedActivity()) != null);
        NFSAvailabilityActivity priced = Robolectric.buildActivity(NFSAvailabilityActivity.class, quote[0]).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(text(priced.getWindow().getDecorView()), text(priced.getWindow().getDecorView()).contains("£993.00"));
        // Signed out, the quote offers no Avios.
        assertNull("a signed-out quote has a points row", priced.findViewById(com.ba.mobile.R.id.useAviosLayout));

        // Its About your flights row opens the fare's rules: the restricted fare's cancellation rule.
        ListView rows = priced.findViewById(com.ba.mobile.R.id.fragmentList);
        tapRow(rows, priced.getString(com.ba.mobile.R.string.modal_about_your_flights));
        NFSModalActivity about = Robolectric.buildActivity(NFSModalActivity.class, shadowOf(priced).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        String shown = text(about.findViewById(com.ba.mobile.R.id.fragmentList));
        assertTrue(shown, shown.contains("Flight cancellation") && shown.contains("2. The fare is not refundable."));

        // Its Baggage allowance row opens the allowance dialog: each flight's checked and hand baggage.
        tapRow(rows, priced.getString(com.ba.mobile.R.string.baggage_allowance_title));
        ShadowLooper.idleMainLooper();
        DialogFragment baggage = (DialogFragment) priced.getSupportFragmentManager().findFragmentByTag(BaggageAllowanceDialog.TAG);
        String allowance = text(baggage.getDialog().getWindow().getDecorView());
        assertTrue(allowance, allowance.contains("London to Paris") && allowance.contains(priced.getString(com.ba.mobile.R.string.checked_baggage_allowance)));
        // The business cabin's checked allowance opens on a tap.
        RecyclerView entries = baggage.getDialog().findViewById(com.ba.mobile.R.id.baggage_allowance_list);
        entries.getChildAt(1).performClick();
        waitFor(() -> text(entries).contains("2 bags per person"));
        assertTrue(text(entries), text(entries).contains("Allowance: 2 bags per person"));

        // Its Customer commitment row opens that web page.
        tapRow(rows, priced.getString(com.ba.mobile.R.string.modal_customer_commitment));
        Intent page = shadowOf(priced).getNextStartedActivity();
        assertEquals(MobileWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(WebPageType.CUSTOMER_COMMITMENT.getId(), page.getIntExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, -1));
    }

    @Test
    public void aRouteWithoutFlightsSaysThatNoFlightsWereFound() throws InterruptedException {
        // London Gatwick - Edinburgh is served but has no flights in the schedule.
        start();
        AvailabilityActivity activity = oneWayResults("LGW", "EDI", 10);
        String[] shown = new String[1];
        waitFor(() -> (shown[0] = dialogText(activity)) != null);
        assertEquals(activity.getString(com.ba.mobile.R.string.availability_exception_no_itinerary_found), shown[0]);
    }

    @Test
    public void choosingAnotherDayInTheDateStripListsThatDaysFlights() throws InterruptedException {
        start();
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

    @Test
    public void aMemberPaysPartOfTheFareWithAviosOnTheQuote() throws Exception {
        // Alice (125,400 Avios), signed in, prices return LHR-CDG for one adult in economy: BA0304 (69) and BA0305 (72).
        PassengerDetailsTest.signInAsAlice();
        NFSAvailabilityActivity priced = quoteParisReturnInEconomy();
        waitFor(() -> priced.findViewById(com.ba.mobile.R.id.useAviosLayout) != null);

        // Of £141, 10,000 Avios take £50 off and 20,000 take £100: the points row offers up to £100.
        View points = priced.findViewById(com.ba.mobile.R.id.useAviosLayout);
        assertNotNull("the quote has no points row", points);
        assertTrue(text(points), text(points).contains("£100"));
        // Opened, it shows Alice's Avios and the two options.
        points.performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(text(priced.findViewById(com.ba.mobile.R.id.yourAviosLayout)).contains("125,400"));
        RecyclerView options = priced.findViewById(com.ba.mobile.R.id.avios_recycler_view);
        assertEquals(2, options.getAdapter().getItemCount());
        // Choosing 20,000 Avios lowers the total to £41.00.
        row(options, "20,000").performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        String total = text(priced.findViewById(com.ba.mobile.R.id.totalPriceValue));
        assertTrue(total, total.contains("£41.00"));
        // The older payment screens' booking pricing, built again as on a retry, still takes the £100 off once.
        new PricingInformation(false);
        JsonObject pricing = new Gson().toJsonTree(new PricingInformation(false)).getAsJsonObject();
        assertEquals(41.0, pricing.getAsJsonObject("totalPrice").get("amount").getAsDouble(), 0.001);
        // The payment asks for what is left: choosing herself as the payer, "who is paying" shows £41.00.
        PayerDetailsTest.openPayerDetails(PassengerDetailsTest.openPassengerDetails(priced), "£41.00");
        ShadowChoreographer.setPaused(false);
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

    /** Lays the view's screen out at a phone's size; returns where the view starts and ends on it. */
    private static int[] span(View view) {
        View screen = view.getRootView();
        forceLayout(screen);
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 2200);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[] {at[1], at[1] + view.getHeight()};
    }

    private static void forceLayout(View view) {
        view.forceLayout();
        for (int index = 0; view instanceof ViewGroup && index < ((ViewGroup) view).getChildCount(); index++) {
            forceLayout(((ViewGroup) view).getChildAt(index));
        }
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
     * After the start, opens the results of a one-way search for one adult in economy as a user fills in Plan a
     * trip: one way, the airports from the picker, the day from the calendar, then Search.
     */
    public static AvailabilityActivity oneWayResults(String from, String to, int daysAhead) throws InterruptedException {
        PlanTripActivity plan = Robolectric.buildActivity(PlanTripActivity.class).setup().get();
        ((ViewGroup) plan.findViewById(com.ba.mobile.R.id.plan_trip_return_toggle)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        pickAirports(plan, from, to);
        chooseDates(plan, daysAhead, 0);
        return Robolectric.buildActivity(AvailabilityActivity.class, search(plan)).setup().get();
    }

    /** Runs the start, as a new process does; returns the screen it opens. */
    public static Intent start() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(LaunchActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * From Plan a trip, the price quote of LHR-CDG return for one adult, ten days ahead for a week: BA0304 out and
     * BA0305 back, each in economy (69 + 72 GBP).
     */
    public static NFSAvailabilityActivity quoteParisReturnInEconomy() throws InterruptedException {
        PlanTripActivity plan = Robolectric.buildActivity(PlanTripActivity.class).setup().get();
        pickAirports(plan, "LHR", "CDG");
        chooseDates(plan, 10, 7);
        AvailabilityActivity activity = Robolectric.buildActivity(AvailabilityActivity.class, search(plan)).setup().get();
        RecyclerView list = activity.findViewById(com.ba.mobile.R.id.resultsList);
        RecyclerView[] cabins = new RecyclerView[1];
        for (String chosen : new String[] {"BA0304", "BA0305"}) {
            waitFor(() -> row(list, chosen) != null);
            row(list, chosen).findViewById(com.ba.mobile.R.id.second_card).performClick();
            waitFor(() -> (cabins[0] = cabinList(activity)) != null && row(cabins[0], "Economy") != null);
            row(cabins[0], "Economy").findViewById(com.ba.mobile.R.id.select).performClick();
        }
        return Robolectric.buildActivity(NFSAvailabilityActivity.class,
                FlightHubTest.nextStarted(activity, NFSAvailabilityActivity.class)).setup().get();
    }

    /** Chooses From and To with the airport picker, typing each airport's name. */
    private static void pickAirports(PlanTripActivity plan, String from, String to) throws InterruptedException {
        AirportPickerTest.pick(plan, com.ba.mobile.R.id.plan_trip_origin_airport, TYPED.get(from));
        AirportPickerTest.pick(plan, com.ba.mobile.R.id.plan_trip_destination_airport, TYPED.get(to));
        PlanTripFragment fragment =
                (PlanTripFragment) plan.getSupportFragmentManager().findFragmentById(ViewIds.plan_trip_fragment);
        assertEquals(from, fragment.getViewModel().getOriginLiveData().getValue().getAirportCode());
        assertEquals(to, fragment.getViewModel().getDestinationLiveData().getValue().getAirportCode());
        // The route's cabins come from the cabin lookup; a route without flights has none.
        long asked = System.currentTimeMillis();
        waitFor(() -> !fragment.getViewModel().getAvailableCabinClasses().isEmpty()
                || System.currentTimeMillis() - asked > 2_000);
    }

    /** Taps the dates of Plan a trip, taps the days in the calendar it opens (no return day when 0), then its tick. */
    public static void chooseDates(PlanTripActivity plan, int daysAhead, int returnAfter) {
        plan.findViewById(com.ba.mobile.R.id.plan_trip_date_layout).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(plan).getNextStartedActivityForResult();
        shadowOf(plan).getNextStartedActivity(); // the same start, also listed among the started screens
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, opened.intent).setup().get();
        CalendarPickerView days = calendar.findViewById(com.ba.mobile.R.id.calendarView);
        LocalDate outbound = LocalDate.now().plusDays(daysAhead);
        // A range calendar starts a new range on a tap only while it holds a single day.
        while (!days.getSelectedDates().equals(List.of(date(outbound)))) {
            tapDay(days, outbound);
        }
        if (returnAfter > 0) {
            tapDay(days, outbound.plusDays(returnAfter));
        }
        shadowOf(calendar).clickMenuItem(ViewIds.doneFilter);
        shadowOf(plan).receiveResult(opened.intent, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private static Date date(LocalDate day) {
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    private static void tapDay(CalendarPickerView calendar, LocalDate day) {
        calendar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(12000, View.MeasureSpec.EXACTLY));
        calendar.layout(0, 0, 1080, 12000);
        int month = (int) ChronoUnit.MONTHS.between(YearMonth.now(), YearMonth.from(day));
        dayCell(calendar.getChildAt(month - calendar.getFirstVisiblePosition()), day.getDayOfMonth()).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The cell of this day of the month in a month of the calendar, or null. */
    private static View dayCell(View view, int dayOfMonth) {
        if (view instanceof CalendarCellView) {
            CalendarCellView cell = (CalendarCellView) view;
            return cell.isCurrentMonth() && cell.getDayOfMonthTextView().getText().toString().equals(String.valueOf(dayOfMonth))
                    ? cell : null;
        }
        for (int index = 0; view instanceof ViewGroup && index < ((ViewGroup) view).getChildCount(); index++) {
            View cell = dayCell(((ViewGroup) view).getChildAt(index), dayOfMonth);
            if (cell != null) {
                return cell;
            }
        }
        return null;
    }

    /** Taps the passengers of Plan a trip, taps the adults' plus and the children's plus the given times, then Confirm. */
    private static void addPassengers(PlanTripActivity plan, int more, int children) {
        plan.findViewById(com.ba.mobile.R.id.plan_trip_passenger_layout).performClick();
        ShadowLooper.idleMainLooper();
        View dialog = ((DialogFragment) plan.getSupportFragmentManager().findFragmentByTag("PassengerSelectionDialog")).getView();
        RecyclerView rows = dialog.findViewById(com.ba.mobile.R.id.passenger_selection_list);
        for (int tap = 0; tap < more; tap++) {
            row(rows, "").findViewById(com.ba.mobile.R.id.plus_button).performClick();
            ShadowLooper.idleMainLooper();
        }
        for (int tap = 0; tap < children; tap++) {
            row(rows, plan.getString(com.ba.mobile.R.string.fs_child_description)).findViewById(com.ba.mobile.R.id.plus_button).performClick();
            ShadowLooper.idleMainLooper();
        }
        dialog.findViewById(com.ba.mobile.R.id.passenger_selection_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the cabin of Plan a trip, taps the cabin in the list it opens, then Confirm. */
    private static void chooseCabin(PlanTripActivity plan, String cabin) {
        plan.findViewById(com.ba.mobile.R.id.plan_trip_cabin_layout).performClick();
        ShadowLooper.idleMainLooper();
        View dialog = ((DialogFragment) plan.getSupportFragmentManager().findFragmentByTag(TickSelectionDialog.TAG)).getView();
        View row = row(dialog.findViewById(com.ba.mobile.R.id.dialog_tick_selection_list), cabin);
        assertNotNull("the cabin choice lists no " + cabin, row);
        row.performClick();
        dialog.findViewById(com.ba.mobile.R.id.dialog_tick_selection_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps Search of Plan a trip; returns the screen it opens. */
    private static Intent search(PlanTripActivity plan) {
        plan.findViewById(com.ba.mobile.R.id.plan_trip_search).performClick();
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(plan).getNextStartedActivity();
        assertNotNull("the search opened no screen", opened);
        return opened;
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

    /** Taps the price quote's row that reads the title; the list builds a row below the fold on request. */
    private static void tapRow(ListView rows, String title) {
        for (int index = 0; index < rows.getAdapter().getCount(); index++) {
            View row = rows.getAdapter().getView(index, null, rows);
            if (text(row).contains(title)) {
                row.performClick();
            }
        }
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
