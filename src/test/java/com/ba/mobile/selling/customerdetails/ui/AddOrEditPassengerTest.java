package com.ba.mobile.selling.customerdetails.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.R;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.connect.xml.sub.MobileCustomerSummary;
import com.ba.mobile.selling.farequote.model.network.GetPriceQuoteResponse;
import com.ba.mobile.splash.SplashActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import stubs.server.StandInServer;
import unnamed.AccountManager;
import unnamed.CabinClass2;
import unnamed.ComponentFactory3;
import unnamed.FareQuoteState;
import unnamed.LegacyCustomerStorage;
import unnamed.SearchParams;
import unnamed.StringUtils2;
import unnamed.TicketType;

/**
 * Editing a passenger from passenger details: Edit opens the passenger's details as the customers
 * service holds them, Continue checks the names and goes back to the passenger list, which shows
 * the edited passenger.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.StartupActions")
public class AddOrEditPassengerTest {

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

    private CustomerDetailsActivity activity;

    /** Runs the main looper, frame by frame, while background work (the service call, list diffs) goes on. */
    private static void settle(int millis) throws InterruptedException {
        for (int waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private Fragment shownFragment() {
        return activity.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void tap(View view) throws InterruptedException {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        view.performClick();
        settle(1500);
    }

    /**
     * Alice Walker (12345678), signed in, searched for two adults and got a quote of 920.50 GBP: on
     * passenger details she taps Edit on Tom Walker, her companion; returns the edit screen.
     */
    private View editTom() throws InterruptedException {
        SERVER.signIn("12345678");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent home = null;
        for (int waited = 0; home == null && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            home = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("the app did not start", home);
        Robolectric.buildActivity(LaunchActivity.class, home).setup();
        MobileCustomerSummary summary = new MobileCustomerSummary();
        summary.setMembershipNumber("12345678");
        LegacyCustomerStorage.storeCustomerSummary(summary);
        AccountManager.getInstance().setCustomerSummary(summary, "alice.walker@example.com", "pass");
        ShadowLooper.idleMainLooper();

        FareQuoteState.clearInstance();
        FareQuoteState.getInstance().setPassengerCounts(new SearchParams(CabinClass2.ECONOMY, null, "LHR", false,
                2, 0, 0, 0, null, TicketType.RESTRICTED, "JFK", "GBP"));
        GetPriceQuoteResponse quote = new Gson().fromJson("{\"flightPriceQuote\":{\"currencyCode\":\"GBP\","
                + "\"totalPrice\":{\"fare\":\"800.00\",\"tax\":\"120.50\"}},"
                + "\"quotedFlightTrip\":{\"tripEticketable\":true,\"quotedFlightSegment\":[{\"fullFlight\":{\"basicFlight\":{"
                + "\"carrierCode\":\"BA\",\"flightNumber\":\"117\",\"departureAirport\":\"LHR\",\"departureDateTime\":\"2027-03-10T08:25:00\","
                + "\"arrivalAirport\":\"JFK\",\"arrivalDateTime\":\"2027-03-10T11:10:00\"}}}]}}", GetPriceQuoteResponse.class);
        ComponentFactory3.get(RuntimeEnvironment.getApplication(), StringUtils2.PriceQuoteProvider.class)
                .getPriceQuoteState().setPriceQuoteResponse(quote);

        // The loading spinner animates until the passengers arrive: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true);
        activity = Robolectric.buildActivity(CustomerDetailsActivity.class).setup().get();
        RecyclerView passengers = activity.findViewById(R.id.recyclerView);
        for (int waited = 0; passengers.getChildCount() == 0 && waited < 15_000; waited += 100) {
            settle(100);
        }
        assertEquals("Mr Tom Walker", ((TextView) passengers.getChildAt(2).findViewById(R.id.passenger_name_text_view)).getText().toString());
        tap(passengers.getChildAt(2).findViewById(R.id.edit_button));
        assertTrue(String.valueOf(shownFragment()), shownFragment() instanceof AddOrEditPassengerFragment);
        return shownFragment().requireView();
    }

    @After
    public void resumeFramesAndSignOut() {
        ShadowChoreographer.setPaused(false);
        AccountManager.getInstance().clear();
    }

    @Test
    public void tomsDetailsAreEditedAndThePassengerListShowsHisNewName() throws InterruptedException {
        View edit = editTom();
        List<String> form = texts(edit);
        // His title, names and date of birth from the customers service; gender to choose.
        assertTrue(form.toString(), form.containsAll(List.of("Mr", "Tom", "Walker", "02 Mar 1984")));

        ((EditText) edit.findViewById(R.id.add_edit_first_name)).setText("Thomas");
        settle(500);
        tap(edit.findViewById(R.id.add_edit_continue));
        assertTrue(String.valueOf(shownFragment()), shownFragment() instanceof PassengerListFragment);
        List<String> list = texts(shownFragment().requireView().findViewById(R.id.recyclerView));
        assertTrue(list.toString(), list.contains("Mr Thomas Walker"));
        assertFalse(list.toString(), list.contains("Mr Tom Walker"));
    }

    @Test
    public void aFirstNameWithADigitIsRefusedWithAMessage() throws InterruptedException {
        View edit = editTom();
        ((EditText) edit.findViewById(R.id.add_edit_first_name)).setText("T0m");
        settle(500);
        tap(edit.findViewById(R.id.add_edit_continue));

        String message = null;
        for (Fragment shown : activity.navHostFragment.getChildFragmentManager().getFragments()) {
            if (shown instanceof DialogFragment && ((DialogFragment) shown).getDialog() != null) {
                message = texts(((DialogFragment) shown).getDialog().getWindow().getDecorView()).toString();
            }
        }
        assertEquals("[" + activity.getString(R.string.fs_person_paying_firstname_error) + ", "
                + activity.getString(R.string.cancel) + "]", message);
        assertTrue(String.valueOf(shownFragment()), shownFragment() instanceof AddOrEditPassengerFragment);
    }
}
