package com.ba.mobile.activity.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.AppSignIn;
import com.ba.mobile.SqlCipherStandIn;

import java.io.IOException;
import java.time.LocalDate;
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

import stubs.server.StandInServer;
import unnamed.FlightSegmentViewHolder;
import unnamed.OtherFlightsViewHolder;

/**
 * A signed-in member taps a flight in My bookings: the flight hub shows that flight and its booking, and
 * a tap on the booking's other flight opens the hub for that one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = SqlCipherStandIn.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the sign-in's HTTPS on the JDK's TLS (AppSignIn)
public class FlightHubTest {

    private static final StandInServer SERVER = new StandInServer();
    private static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    /** ABC123's departure times, as the server writes them. */
    static final String OUT = LocalDate.now().plusDays(14).atTime(8, 20).atOffset(ZoneOffset.UTC).format(SERVER_TIME);
    static final String BACK = LocalDate.now().plusDays(21).atTime(18, 30).atOffset(ZoneOffset.ofHours(-5)).format(SERVER_TIME);

    @BeforeClass
    public static void startServer() throws IOException {
        AppSignIn.startServer(SERVER);
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    @Test
    public void tappedFlightOpensItsHubAndTheOtherFlightOpensItsOwn() throws Exception {
        // Alice Walker's next booking, ABC123: BA0117 London-New York in two weeks, BA0112 back a week later.
        AppSignIn.signIn(AppSignIn.startApp(), "alice.walker@mail.example", "alice-pass");

        // My bookings: a tap on the outbound flight opens its hub.
        MyBookingsActivity bookings = Robolectric.buildActivity(MyBookingsActivity.class).setup().get();
        View flightRow = null;
        for (int waited = 0; flightRow == null && waited < 10_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            flightRow = findRow(bookings.getWindow().getDecorView(), FlightSegmentViewHolder.class);
        }
        assertNotNull("My bookings lists no flight", flightRow);
        flightRow.performClick();
        Intent hubIntent = nextStarted(bookings, FlightHubActivity.class);
        assertEquals(OUT + "-BA-0117-LHR",
                hubIntent.getStringExtra("FlightId"));

        FlightHubActivity hub = Robolectric.buildActivity(FlightHubActivity.class, hubIntent).setup().get();
        List<String> texts = textsOnceShown(hub, "ABC123");
        assertFalse("the hub closed", hub.isFinishing());
        assertTrue("no departure city: " + texts, texts.contains("London"));
        assertTrue("no arrival airport: " + texts, texts.contains("John F Kennedy (JFK)"));
        assertTrue("no booking reference: " + texts, texts.contains("ABC123"));

        // The booking's other flight: a tap opens the hub for the return flight.
        View otherRow = null;
        for (int waited = 0; otherRow == null && waited < 10_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            otherRow = findRow(hub.getWindow().getDecorView(), OtherFlightsViewHolder.class);
        }
        assertNotNull("the hub lists no other flight", otherRow);
        otherRow.performClick();
        Intent returnHub = nextStarted(hub, FlightHubActivity.class);
        assertEquals(BACK + "-BA-0112-JFK", returnHub.getStringExtra("FlightId"));
        assertEquals("ABC123", returnHub.getStringExtra("BookingRef"));
    }

    @Test
    public void hubForAFlightThatNoBookingHoldsCloses() throws Exception {
        Intent home = AppSignIn.signIn(AppSignIn.startApp(), "alice.walker@mail.example", "alice-pass").getIntent();

        // A flight of a booking that the app does not hold: Bernard Osei's DEF456, not Alice Walker's.
        Intent hubIntent = new Intent(home).setClassName(home.getComponent().getPackageName(), FlightHubActivity.class.getName())
                .putExtra("FlightId", LocalDate.now().plusDays(3).atTime(7, 10).atOffset(ZoneOffset.UTC).format(SERVER_TIME) + "-BA-1436-LHR")
                .putExtra("BookingRef", "DEF456");
        FlightHubActivity hub = Robolectric.buildActivity(FlightHubActivity.class, hubIntent).setup().get();
        assertTrue("the hub stayed open without its flight", hub.isFinishing());
    }

    @Test
    public void hubOfAFlightWithinEightDaysCountsDownToCheckIn() throws Exception {
        // Bernard Osei (23456789) flies BA1436 London-Edinburgh (DEF456, one flight) in three days at 07:10:
        // check-in opens a day before, so the hub counts down to it in days and hours.
        FlightHubActivity hub = openBernardsHub();
        List<String> texts = textsOnceShown(hub, "DEF456");
        for (int waited = 0; waited < 10_000 && texts.stream().noneMatch(t -> t.matches("[12] Days? \\d+ Hours?")); waited += 100) {
            texts = textsOnceShown(hub, "DEF456");
        }
        assertTrue("no check-in countdown: " + texts, texts.stream().anyMatch(t -> t.matches("[12] Days? \\d+ Hours?")));
    }

    @Test
    public void manageBookingRowOpensManageBookingPage() throws Exception {
        // Bernard Osei's hub for BA1436 (DEF456): a tap on "manage booking" opens the manage booking web page for
        // his booking, with the booking's own web code.
        FlightHubActivity hub = openBernardsHub();
        textsOnceShown(hub, "Manage booking");
        View manage = hub.findViewById(com.ba.mobile.R.id.manageMyBookingMmf);
        assertEquals("no manage booking row", View.VISIBLE, manage.getVisibility());
        manage.performClick();
        Intent web = nextStarted(hub, com.ba.mobile.activity.web.ui.MobileWebActivity.class);
        assertEquals(unnamed.WebPageType.MANAGE_MY_BOOKING.getId(), web.getIntExtra("MobileWebEnumId", -1));
        assertTrue(web.getStringExtra("MobileWebEnumUrlParameterString"), web.getStringExtra("MobileWebEnumUrlParameterString")
                .contains("utm_campaign=mmblink-managemyflight&code=MMBDEF456"));
    }

    @Test
    public void cancelledFlightShowsDisruptionBannerWhoseOptionsOpenManageBooking() throws Exception {
        // Operations cancelled BA1436: the hub says so, and "view options" opens manage booking for DEF456.
        SERVER.disrupt("DEF456", "BA1436", "Cancelled");
        try {
            FlightHubActivity hub = openBernardsHub();
            List<String> texts = textsOnceShown(hub, "Your flight to Edinburgh has been cancelled");
            assertTrue("no disruption banner: " + texts, texts.contains("Your flight to Edinburgh has been cancelled"));
            hub.findViewById(com.ba.mobile.R.id.disruptionBannerMmf).findViewById(com.ba.mobile.R.id.actionButton).performClick();
            Intent web = nextStarted(hub, com.ba.mobile.activity.web.ui.MobileWebActivity.class);
            assertEquals(unnamed.WebPageType.MANAGE_MY_BOOKING.getId(), web.getIntExtra("MobileWebEnumId", -1));
            assertTrue(web.getStringExtra("MobileWebEnumUrlParameterString"),
                    web.getStringExtra("MobileWebEnumUrlParameterString").contains("code=MMBDEF456"));
        } finally {
            SERVER.disrupt("DEF456", "BA1436", null);
        }
    }

    @Test
    public void rebookedFlightShowsThePossibleDisruptionBanner() throws Exception {
        // Operations rebooked Bernard onto BA1436: the hub shows the possible-disruption banner.
        SERVER.disrupt("DEF456", "BA1436", "Rebooked");
        try {
            FlightHubActivity hub = openBernardsHub();
            String banner = "Your flight may be affected by disruption. Check your options.";
            List<String> texts = textsOnceShown(hub, banner);
            assertTrue("no disruption banner: " + texts, texts.contains(banner));
        } finally {
            SERVER.disrupt("DEF456", "BA1436", null);
        }
    }

    @Test
    public void shareFlightSendsTheBookingsFlights() throws Exception {
        // Bernard Osei's hub for BA1436 (DEF456), a flight still to come: the calendar and share panel shows,
        // and "share flight" offers a text of his booking's flight.
        FlightHubActivity hub = openBernardsHub();
        View panel = hub.findViewById(com.ba.mobile.R.id.calendarEmailModule);
        for (int waited = 0; waited < 10_000 && panel.getVisibility() != View.VISIBLE; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals("no calendar and share panel", View.VISIBLE, panel.getVisibility());
        panel.findViewById(com.ba.mobile.R.id.secondaryButton).performClick();
        Intent chooser = null;
        for (int waited = 0; chooser == null && waited < 5_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            // Screens that the hub opened before (others are passed over).
            for (Intent next = shadowOf(hub).getNextStartedActivity(); chooser == null && next != null;
                    next = shadowOf(hub).getNextStartedActivity()) {
                chooser = Intent.ACTION_CHOOSER.equals(next.getAction()) ? next : null;
            }
        }
        assertNotNull("nothing shared", chooser);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_SUBJECT), share.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("DEF456"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("BA1436"));
    }

    /** Bernard Osei signs in and opens his flight's hub from My bookings, once it shows his booking (DEF456). */
    private static FlightHubActivity openBernardsHub() throws Exception {
        FlightHubActivity hub = openHub("bernard.osei@mail.example", "bernard-pass");
        textsOnceShown(hub, "DEF456");
        return hub;
    }

    /** The member signs in through the app and opens the hub of the first flight that My bookings lists. */
    public static FlightHubActivity openHub(String email, String password) throws Exception {
        AppSignIn.signIn(AppSignIn.startApp(), email, password);
        MyBookingsActivity bookings = Robolectric.buildActivity(MyBookingsActivity.class).setup().get();
        View flightRow = null;
        for (int waited = 0; flightRow == null && waited < 10_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            flightRow = findRow(bookings.getWindow().getDecorView(), FlightSegmentViewHolder.class);
        }
        assertNotNull("My bookings lists no flight", flightRow);
        flightRow.performClick();
        return Robolectric.buildActivity(FlightHubActivity.class, nextStarted(bookings, FlightHubActivity.class)).setup().get();
    }

    /** The next screen of this type that the screen starts (others are passed over). */
    public static Intent nextStarted(Activity screen, Class<?> type) throws InterruptedException {
        for (int waited = 0; waited < 5_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            for (Intent next = shadowOf(screen).getNextStartedActivity(); next != null; next = shadowOf(screen).getNextStartedActivity()) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + type.getSimpleName() + " opened");
    }

    /** The first shown row of a list whose view holder is of this type. */
    private static View findRow(View view, Class<?> holderType) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int index = 0; index < list.getChildCount(); index++) {
                if (holderType.isInstance(list.getChildViewHolder(list.getChildAt(index)))) {
                    return list.getChildAt(index);
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                View row = findRow(((ViewGroup) view).getChildAt(index), holderType);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The texts shown on the screen, once one of them is the wanted text (or after 10 s). */
    private static List<String> textsOnceShown(Activity screen, String wanted) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int waited = 0; waited < 10_000 && !texts.contains(wanted); waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            texts.clear();
            collectTexts(screen.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                collectTexts(((ViewGroup) view).getChildAt(index), texts);
            }
        }
    }
}
