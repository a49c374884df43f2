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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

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
 * Passenger details (reached from availability once the fare is quoted): the screen lists the
 * signed-in member and the companions that the customers service holds for the searched passenger
 * type, under the quote's total, and selecting as many as were searched enables Continue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.StartupActions")
public class PassengerDetailsTest {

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

    /** Runs the main looper, frame by frame, while background work (the service call, list diffs) goes on. */
    public static void settle(int millis) throws InterruptedException {
        for (int waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    /** Taps once the click debounce interval has passed, then lets the screen settle. */
    public static void tap(View view) throws InterruptedException {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        view.performClick();
        settle(1500);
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

    /**
     * Alice Walker (12345678), signed in, searched for two adults and got a quote of 920.50 GBP: opens
     * passenger details and waits for the passengers. Frames stay paused (the caller resumes them).
     */
    public static CustomerDetailsActivity openPassengerDetailsAsAlice(StandInServer server) throws InterruptedException {
        server.signIn("12345678");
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

        // The search for two adults and its fare quote, as plan trip and availability leave them.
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
        CustomerDetailsActivity activity = Robolectric.buildActivity(CustomerDetailsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int waited = 0; list.getChildCount() == 0 && waited < 15_000; waited += 100) {
            settle(100);
        }
        return activity;
    }

    @Test
    public void listsTheMembersAdultsAndContinuesOnceBothAreSelected() throws InterruptedException {
        // Alice Walker (12345678) travels with Tom Walker (adult) and Ella Walker (child).
        try {
            CustomerDetailsActivity activity = openPassengerDetailsAsAlice(SERVER);
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            List<String> texts = new ArrayList<>();
            collectTexts(list, texts);
            // Header, the two adults (the child is offered on the child step), footer.
            assertEquals(texts.toString(), 4, list.getChildCount());
            assertTrue(texts.toString(), texts.contains("£920.50"));
            assertTrue(texts.toString(), texts.contains("Mrs Alice Walker"));
            assertTrue(texts.toString(), texts.contains("Mr Tom Walker"));
            assertFalse(texts.toString(), texts.contains("Miss Ella Walker"));

            Button proceed = activity.findViewById(R.id.continueButton);
            assertFalse(proceed.isEnabled());
            ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
            list.getChildAt(1).findViewById(R.id.check_box_container).performClick();
            settle(1000);
            assertFalse("one of two adults chosen", proceed.isEnabled());
            list.getChildAt(2).findViewById(R.id.check_box_container).performClick();
            settle(1000);
            assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.check_box)).isChecked());
            assertTrue(((CheckBox) list.getChildAt(2).findViewById(R.id.check_box)).isChecked());
            assertTrue("both adults chosen", proceed.isEnabled());
        } finally {
            ShadowChoreographer.setPaused(false);
        }
    }
}
