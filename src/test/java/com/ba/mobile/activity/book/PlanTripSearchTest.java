/*
 * Drives the plan-trip flow in Robolectric against a local server whose NativeSelling switch is
 * off. The test first checks that the navigation menu sends PLAN_TRIP to PlanTripActivity. It then
 * runs the splash screen so the switches are stored, picks Heathrow to Edinburgh and waits for the
 * view model to offer its two cabins. Finally it chooses dates and presses search, checking that
 * the intent to MobileWebActivity carries the route, cabin and dates as query parameters. SERVER
 * is static, so it is configured and started once for the class and stopped after it.
 */
package com.ba.mobile.activity.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.activity.airport.fragment.AirportPickerTest;
import com.ba.mobile.activity.book.fragment.PlanTripFragment;
import com.ba.mobile.activity.web.ui.MobileWebActivity;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.NavigationItemEnum;
import com.ba.mobile.selling.availability.ui.AvailabilityTest;
import com.ba.mobile.splash.SplashActivity;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;
import unnamed.CabinClass2;
import unnamed.NavigationItem;
import unnamed.NavigationMenuBuilder;
import unnamed.ViewIds;

/**
 * Plan a trip from the drawer, with native selling off: the route's cabins come from the cabin lookup, and the search
 * opens the booking page with the chosen route, dates and cabin.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.StartupActions")
public class PlanTripSearchTest {

    /**
     * One server for the whole class; startServer starts it and stopServer stops it.
     */
    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        AndroidKeyStoreStandIn.install();
        // With native selling off, Search opens the booking page.
        SERVER.setSwitch("NativeSelling", false);
        // The switch is set before the server starts and before its base URL is published through
        // app.environment.url, so it is already in place when the app first reaches the server.
        System.setProperty("app.environment.url", SERVER.start());
    }

    @AfterClass
    public static void stopServer() {
        SERVER.setSwitch("NativeSelling", true);
        SERVER.stop();
    }

    @Test
    public void searchOpensTheBookingPageForTheChosenTrip() throws InterruptedException {
        // Stays null if no menu item has PLAN_TRIP's id, which makes the assertion below fail; if
        // several match, the last one wins.
        Class<?> target = null;
        for (NavigationItem item : NavigationMenuBuilder.buildNavigationItems()) {
            if (item.getId() == NavigationItemEnum.PLAN_TRIP.id) {
                target = item.targetActivity;
            }
        }
        assertEquals(PlanTripActivity.class, target);
        // The start stores the app's switches, native selling among them.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // This waitFor has no timeout assertion: after 15 s the test goes on even if the splash
        // started nothing.
        waitFor(() -> shadowOf(splash).getNextStartedActivity() != null);
        // Built after the splash so that the screen reads the switches the splash stored.
        PlanTripActivity activity = Robolectric.buildActivity(PlanTripActivity.class).setup().get();
        AirportPickerTest.pick(activity, com.ba.mobile.R.id.plan_trip_origin_airport, "Heathrow");
        AirportPickerTest.pick(activity, com.ba.mobile.R.id.plan_trip_destination_airport, "Edinburgh");
        PlanTripFragment fragment =
                (PlanTripFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.plan_trip_fragment);
        // Polls until exactly two cabins are offered; the next assertion then checks their order.
        waitFor(() -> fragment.getViewModel().getAvailableCabinClasses().size() == 2);
        assertEquals(Arrays.asList(CabinClass2.ECONOMY, CabinClass2.BUSINESS),
                fragment.getViewModel().getAvailableCabinClasses());
        assertEquals("Travel dates", fragment.getDateLabel().getText().toString());
        AvailabilityTest.chooseDates(activity, 10, 7);
        // Rebuilds the dates chooseDates(activity, 10, 7) should produce: if today is day 100 of
        // the year, outbound is day 110 and inbound day 117.
        Calendar outbound = Calendar.getInstance();
        outbound.add(Calendar.DAY_OF_YEAR, 10);
        // Cloned so that adding the inbound days leaves outbound unchanged.
        Calendar inbound = (Calendar) outbound.clone();
        inbound.add(Calendar.DAY_OF_YEAR, 7);

        activity.findViewById(com.ba.mobile.R.id.plan_trip_search).performClick();
        // Runs the work posted by the click before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the search opened no screen", next);
        assertEquals(MobileWebActivity.class.getName(), next.getComponent().getClassName());
        String parameters = next.getStringExtra(IntentExtraEnum.MOBILE_WEB_ENUM_URL_PARAMETER_STRING.key);
        assertTrue(parameters, parameters.contains("origin=LHR&destination=EDI"));
        // The test never picks a cabin, so this checks the cabin the screen holds by default.
        assertTrue(parameters, parameters.contains("cabin=M"));
        // %tF prints a Calendar as year-month-day, each part zero-padded, so the expected text
        // follows the local time zone as Calendar.getInstance does.
        assertTrue(parameters, parameters.contains(String.format("outboundDate=%tF&inboundDate=%tF", outbound, inbound)));
    }

    /**
     * Polls every 100 ms for up to 15 000 ms, at most 150 rounds, idling the main looper each
     * time; it never fails on timeout, so callers must assert the outcome themselves.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int waited = 0; !condition.getAsBoolean() && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // One more idle so that work posted just before the condition became true also runs.
        ShadowLooper.idleMainLooper();
    }
}
