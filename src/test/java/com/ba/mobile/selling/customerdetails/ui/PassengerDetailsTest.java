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
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.AppSignIn;
import com.ba.mobile.R;
import com.ba.mobile.SqlCipherStandIn;
import com.ba.mobile.activity.book.dialog.ApplyVoucherTest;
import com.ba.mobile.activity.book.nfs.NFSAvailabilityActivity;
import com.ba.mobile.activity.book.nfs.NFSModalActivity;
import com.ba.mobile.activity.bookings.FlightHubTest;
import com.ba.mobile.selling.availability.ui.AvailabilityTest;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import stubs.server.StandInServer;

/**
 * Passenger details (reached from the price quote's Continue): the screen lists the signed-in member
 * and the companions that the customers service holds for the searched passenger type, under the
 * quote's total, and selecting as many as were searched enables Continue; the list's footer opens the flight summary.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = SqlCipherStandIn.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the sign-in's HTTPS on the JDK's TLS (AppSignIn)
public class PassengerDetailsTest {

    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        AppSignIn.startServer(SERVER);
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

    /** When Alice last signed in (System.nanoTime): the app loaded her bookings then. */
    public static long signedInAt;

    /** From the app's start, Alice Walker (12345678) signs in through home's Log in. */
    public static void signInAsAlice() throws Exception {
        AppSignIn.signIn(AppSignIn.startApp(), "alice.walker@mail.example", "alice-pass");
        signedInAt = System.nanoTime();
    }

    /**
     * Alice Walker, signed in, searched LHR-JFK for one adult and chose BA0117 in economy (389 GBP, ApplyVoucherTest's
     * steps): opens passenger details from the price quote and waits for the passengers. Frames stay paused (the
     * caller resumes them).
     */
    public static CustomerDetailsActivity openPassengerDetailsAsAlice() throws Exception {
        signInAsAlice();
        return openPassengerDetails(ApplyVoucherTest.searchAndQuote());
    }

    /** The price quote's Continue: opens passenger details and waits for the passengers. Frames stay paused. */
    public static CustomerDetailsActivity openPassengerDetails(NFSAvailabilityActivity quote) throws InterruptedException {
        // Continue takes taps once it has faded in.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        quote.findViewById(R.id.continueBtn).performClick();
        Intent opened = FlightHubTest.nextStarted(quote, CustomerDetailsActivity.class);
        // The loading spinner animates until the passengers arrive: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true);
        CustomerDetailsActivity activity = Robolectric.buildActivity(CustomerDetailsActivity.class, opened).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int waited = 0; list.getChildCount() == 0 && waited < 15_000; waited += 100) {
            settle(100);
        }
        return activity;
    }

    @Test
    public void listsTheMembersAdultsContinuesOnceOneIsSelectedAndItsFooterShowsTheFlightSummary() throws Exception {
        // Alice Walker (12345678) travels with Tom Walker (adult) and Ella Walker (child); one adult was searched:
        // LHR-CDG, BA0304 out and BA0305 back a week later, in economy.
        try {
            signInAsAlice();
            CustomerDetailsActivity activity = openPassengerDetails(AvailabilityTest.quoteParisReturnInEconomy());
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            List<String> texts = new ArrayList<>();
            collectTexts(list, texts);
            // Header, the two adults (the child is offered on the child step), footer.
            assertEquals(texts.toString(), 4, list.getChildCount());
            assertTrue(texts.toString(), texts.contains("£141.00"));
            assertTrue(texts.toString(), texts.contains("Mrs Alice Walker"));
            assertTrue(texts.toString(), texts.contains("Mr Tom Walker"));
            assertFalse(texts.toString(), texts.contains("Miss Ella Walker"));
            // The footer continues to the flight summary, as Continue does.
            assertTrue(texts.toString(), texts.contains(activity.getString(R.string.Continue)));

            Button proceed = activity.findViewById(R.id.continueButton);
            assertFalse("no adult chosen", proceed.isEnabled());
            ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
            list.getChildAt(1).findViewById(R.id.check_box_container).performClick();
            settle(1000);
            assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.check_box)).isChecked());
            assertTrue("the searched adult chosen", proceed.isEnabled());
            // The header counts the chosen passenger.
            TextView chosen = list.getChildAt(0).findViewById(R.id.passenger_amount_text);
            assertEquals(View.VISIBLE, chosen.getVisibility());
            assertEquals("1", chosen.getText().toString());

            // The footer opens the flight summary, a screen the manifest declares: each journey's heading and flight.
            shadowOf(activity.getApplication()).checkActivities(true);
            tap(list.getChildAt(3).findViewById(R.id.customer_details_footer_clickable_area));
            NFSModalActivity summary = Robolectric.buildActivity(NFSModalActivity.class,
                    FlightHubTest.nextStarted(activity, NFSModalActivity.class)).setup().get();
            settle(500);
            ListView rows = summary.findViewById(R.id.fragmentList);
            // Laid out tall enough for every row.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 6000);
            List<String> shown = texts(rows);
            assertTrue(shown.toString(), shown.containsAll(List.of("Outbound journey", "BA0304", "Inbound journey", "BA0305")));
        } finally {
            ShadowChoreographer.setPaused(false);
        }
    }
}
