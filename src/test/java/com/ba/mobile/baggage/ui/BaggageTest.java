package com.ba.mobile.baggage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.AppSignIn;
import com.ba.mobile.SqlCipherStandIn;
import com.ba.mobile.activity.bookings.FlightHubActivity;
import com.ba.mobile.activity.bookings.FlightHubTest;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import stubs.server.StandInServer;
import unnamed.BaggageViewHolder;

/**
 * A baggage notification opens the flight hub of the member's flight, which opens the flight's baggage receipt:
 * the bags checked on the booking's flight, each with its status from the baggage service. From 18 hours
 * before departure, the flight hub's "My baggage updates" panel opens the same receipt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = SqlCipherStandIn.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the sign-in's HTTPS on the JDK's TLS (AppSignIn)
public class BaggageTest {

    private static final StandInServer SERVER = new StandInServer();
    private static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");

    @BeforeClass
    public static void startServer() throws IOException {
        // Before the app's first remote config fetch: the fetched values are kept for 15 minutes.
        SERVER.setSwitch("BaggageUpdatesEnabled", true);
        AppSignIn.startServer(SERVER);
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    @Test
    public void receiptListsTheFlightsBagsWithTheirStatus() throws Exception {
        // Alice Walker (12345678) checked two bags on ABC123's BA0117 London-New York in two weeks.
        BaggageReceiptActivity receipt = openReceipt("ABC123", "0117", "LHR",
                LocalDate.now().plusDays(14).atTime(8, 20).atOffset(ZoneOffset.UTC));
        List<String> texts = new ArrayList<>();
        for (int waited = 0; waited < 10_000 && texts.size() < 4; waited += 100) {
            texts = bagTextsShown(receipt);
        }
        assertEquals("bags shown: " + texts, 4, texts.size());
        assertTrue("first bag: " + texts, texts.contains("BA123456"));
        assertTrue("second bag: " + texts, texts.contains("BA123457"));
        // Two weeks before departure the service reports both bags checked in.
        String checked = receipt.getString(com.ba.mobile.R.string.baggage_status_checked);
        assertEquals("statuses: " + texts, checked, texts.get(1));
        assertEquals("statuses: " + texts, checked, texts.get(3));
    }

    @Test
    public void flightWithoutCheckedBagsShowsNoBags() throws Exception {
        // The booking's return flight, BA0112 New York-London in three weeks, has no checked bags: the service
        // finds no baggage record for it.
        BaggageReceiptActivity receipt = openReceipt("ABC123", "0112", "JFK",
                LocalDate.now().plusDays(21).atTime(18, 30).atOffset(ZoneOffset.ofHours(-5)));
        View loader = receipt.findViewById(com.ba.mobile.R.id.loader);
        for (int waited = 0; waited < 10_000 && loader.getVisibility() == View.VISIBLE; waited += 100) {
            bagTextsShown(receipt);
        }
        assertEquals("still loading", View.GONE, loader.getVisibility());
        assertEquals(new ArrayList<String>(), bagTextsShown(receipt));
        assertFalse("the receipt closed", receipt.isFinishing());
    }

    @Test
    public void hubOfAFlightLeavingWithinHoursOffersBaggageUpdatesThatOpenItsReceipt() throws Exception {
        // Chiara Rossi (34567890) flies BA1440 (CHK246) in six hours with one checked bag: from 18 hours before
        // departure her flight's hub offers baggage updates, which open the flight's baggage receipt.
        FlightHubActivity hub = FlightHubTest.openHub("chiara.rossi@mail.example", "chiara-pass");
        View updates = hub.findViewById(com.ba.mobile.R.id.myBaggageUpdatesMmf);
        for (int waited = 0; waited < 10_000 && updates.getVisibility() != View.VISIBLE; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals("no baggage updates on the hub", View.VISIBLE, updates.getVisibility());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        updates.findViewById(com.ba.mobile.R.id.openBaggageTrackingButton).performClick();
        BaggageReceiptActivity receipt = Robolectric.buildActivity(BaggageReceiptActivity.class,
                FlightHubTest.nextStarted(hub, BaggageReceiptActivity.class)).setup().get();
        List<String> texts = new ArrayList<>();
        for (int waited = 0; waited < 10_000 && texts.size() < 2; waited += 100) {
            texts = bagTextsShown(receipt);
        }
        assertEquals("bags shown: " + texts, 2, texts.size());
        assertEquals("bags shown: " + texts, "BA246801", texts.get(0));
        // Under the bag, the receipt's footer offers baggage help.
        android.widget.TextView help = receipt.findViewById(com.ba.mobile.R.id.baggageHelpLinkButton);
        assertEquals(receipt.getString(com.ba.mobile.R.string.baggage_help_link), String.valueOf(help.getText()));
    }

    @Test
    public void mishandledBagOpensItsDetails() throws Exception {
        // Alice Walker's bag BA045701 did not reach Madrid with her flight a month ago (KLM234's BA0458): the
        // receipt marks it mishandled, and its button opens the bag's details, which name the bag.
        BaggageReceiptActivity receipt = openReceipt("KLM234", "0458", "LHR",
                LocalDate.now().minusDays(30).atTime(10, 5).atOffset(ZoneOffset.UTC));
        List<String> texts = new ArrayList<>();
        for (int waited = 0; waited < 10_000 && texts.size() < 2; waited += 100) {
            texts = bagTextsShown(receipt);
        }
        assertEquals("bags shown: " + texts, 2, texts.size());
        assertEquals("bags shown: " + texts, "BA045701", texts.get(0));
        assertEquals("status: " + texts, receipt.getString(com.ba.mobile.R.string.baggage_status_mishandled), texts.get(1));
        receipt.findViewById(com.ba.mobile.R.id.mishandledAction).performClick();
        android.widget.TextView bagId = null;
        for (int waited = 0; bagId == null && waited < 5_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            bagId = receipt.findViewById(com.ba.mobile.R.id.bagIdText);
        }
        assertNotNull("the bag details did not open", bagId);
        assertEquals("BA045701", String.valueOf(bagId.getText()));
        android.widget.TextView title = receipt.findViewById(com.ba.mobile.R.id.infoTitle);
        assertEquals(receipt.getString(com.ba.mobile.R.string.baggage_details_info_title, "BA045701"),
                String.valueOf(title.getText()));
        // Its copy button puts the bag's tag on the clipboard.
        receipt.findViewById(com.ba.mobile.R.id.copyBagIdButton).performClick();
        android.content.ClipboardManager clipboard = receipt.getSystemService(android.content.ClipboardManager.class);
        assertEquals("BA045701", String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
    }

    /**
     * Alice Walker signs in through the app, which stores her bookings; the baggage notification's flight hub for
     * her flight (its number, departure airport and departure time) opens its baggage receipt.
     */
    private static BaggageReceiptActivity openReceipt(String reference, String number, String from, OffsetDateTime departure)
            throws Exception {
        Intent home = AppSignIn.signIn(AppSignIn.startApp(), "alice.walker@mail.example", "alice-pass").getIntent();
        String out = departure.format(SERVER_TIME);
        Intent hubIntent = new Intent(home).setClassName(home.getComponent().getPackageName(), FlightHubActivity.class.getName())
                .putExtra("FlightId", out + "-BA-" + number + "-" + from).putExtra("BookingRef", reference)
                .putExtra("baggage_notification", true);
        FlightHubActivity hub = Robolectric.buildActivity(FlightHubActivity.class, hubIntent).setup().get();
        return Robolectric.buildActivity(BaggageReceiptActivity.class, FlightHubTest.nextStarted(hub, BaggageReceiptActivity.class)).setup().get();
    }

    /** After a moment, the tag and status texts of the bag rows, with the list scrolled to its top. */
    private static List<String> bagTextsShown(BaggageReceiptActivity receipt) throws InterruptedException {
        ShadowLooper.idleMainLooper();
        Thread.sleep(100);
        // The list as the user sees it once scrolled to its top (the footer's spacing may scroll it on opening).
        RecyclerView list = receipt.findViewById(com.ba.mobile.R.id.recyclerView);
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        List<String> texts = new ArrayList<>();
        collectBagTexts(list, texts);
        return texts;
    }

    /** The tag and status texts of the bag rows shown, row by row. */
    private static void collectBagTexts(View view, List<String> texts) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int index = 0; index < list.getChildCount(); index++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(index));
                if (holder instanceof BaggageViewHolder) {
                    texts.add(String.valueOf(((BaggageViewHolder) holder).getBinding().illBaggageTag.getText()));
                    texts.add(String.valueOf(((BaggageViewHolder) holder).getBinding().bagStatus.getText()));
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                collectBagTexts(((ViewGroup) view).getChildAt(index), texts);
            }
        }
    }
}
