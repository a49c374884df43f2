package com.ba.mobile.activity.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.AppSignIn;
import com.ba.mobile.R;
import com.ba.mobile.SqlCipherStandIn;
import com.ba.mobile.activity.bookings.fragment.MyPastBookingsFragment;
import com.ba.mobile.activity.web.ui.MobileWebActivity;
import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.common.model.bookings.network.NetworkFlightSegment;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;
import unnamed.BookingMapper;

/**
 * A member signs in through the app and opens My bookings: the upcoming tab lists the member's
 * bookings that the customer bookings service returns that are still to fly, the past tab those flown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = SqlCipherStandIn.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the sign-in's HTTPS on the JDK's TLS (AppSignIn)
public class MyBookingsTest {

    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        AppSignIn.startServer(SERVER);
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    @Test
    public void tabsListTheMembersBookingsStillToFlyAndFlown() throws Exception {
        // The member Alice Walker (12345678) made ABC123 (London-New York, in two weeks) and KLM234
        // (flown a month ago); DEF456 is another member's.
        AppSignIn.signIn(AppSignIn.startApp(), "alice.walker@mail.example", "alice-pass");

        MyBookingsActivity bookings = Robolectric.buildActivity(MyBookingsActivity.class).setup().get();
        List<String> texts = textsOnceShown(bookings.getWindow().getDecorView(), "ABC123");
        assertTrue("upcoming bookings lack ABC123: " + texts, texts.stream().anyMatch(t -> t.contains("ABC123")));
        assertFalse("a flown booking is listed as upcoming", texts.stream().anyMatch(t -> t.contains("KLM234")));
        assertFalse("another member's booking is listed", texts.stream().anyMatch(t -> t.contains("DEF456")));
        assertFalse("the member's bookings are said to be throttled: " + texts,
                texts.contains(bookings.getString(R.string.mbk_no_upcoming_bookings_throttling)));

        // The past tab lists the flown booking only.
        texts = textsOnceShown(pastTab(bookings), "KLM234");
        assertTrue("past bookings lack KLM234: " + texts, texts.stream().anyMatch(t -> t.contains("KLM234")));
        assertFalse("a booking still to fly is listed as past", texts.stream().anyMatch(t -> t.contains("ABC123")));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp") // tall enough that the list lays out the booking's footer
    public void upcomingBookingsFooterOpensManageBookingAddsToCalendarAndSharesTheFlight() throws Exception {
        // Under Alice Walker's ABC123 the footer offers Manage booking, Add to calendar and Share flight.
        AppSignIn.signIn(AppSignIn.startApp(), "alice.walker@mail.example", "alice-pass");
        MyBookingsActivity bookings = Robolectric.buildActivity(MyBookingsActivity.class).setup().get();
        List<String> texts = textsOnceShown(bookings.getWindow().getDecorView(), bookings.getString(R.string.mbk_share_flight));
        assertTrue("the footer lacks its rows' words: " + texts, texts.containsAll(List.of(bookings.getString(R.string.mbk_manage_booking),
                bookings.getString(R.string.mbk_add_calendar), bookings.getString(R.string.mbk_share_flight))));

        // Screens that the start asked for before the taps are not the footer's.
        while (shadowOf(bookings).getNextStartedActivity() != null) {
            ShadowLooper.idleMainLooper();
        }
        bookings.findViewById(R.id.manageMyBookingLayout).performClick();
        Intent manage = nextStartedActivity(bookings);
        assertTrue("Manage booking does not open ABC123's page: " + manage, manage != null
                && MobileWebActivity.class.getName().equals(manage.getComponent().getClassName()) && manage.toUri(0).contains("ABC123"));

        bookings.findViewById(R.id.shareFlightButton).performClick();
        Intent share = nextStartedActivity(bookings);
        assertEquals(Intent.ACTION_CHOOSER, share == null ? null : share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = shared.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue("the shared text lacks the flight: " + text, text.contains("ABC123") && text.contains("BA0117"));

        // The stand-in device has no calendar: the app's own check says so.
        shadowOf(bookings.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        bookings.findViewById(R.id.addToCalendarButton).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        texts.clear();
        if (dialog != null) {
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        assertTrue("Add to calendar does not answer: " + texts, texts.contains(bookings.getString(R.string.mbk_add_calendar_no_calendar)));
    }

    /** The next activity that a screen starts, once its view model has posted it (or after 10 s). */
    private static Intent nextStartedActivity(MyBookingsActivity bookings) throws InterruptedException {
        Intent next = null;
        for (int waited = 0; next == null && waited < 10_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            next = shadowOf(bookings).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void pastTabOfAMemberWithNoFlownBookingsSaysSo() throws Exception {
        // Bernard Osei (23456789) has flown nothing yet.
        AppSignIn.signIn(AppSignIn.startApp(), "bernard.osei@mail.example", "bernard-pass");
        MyBookingsActivity bookings = Robolectric.buildActivity(MyBookingsActivity.class).setup().get();
        View past = pastTab(bookings);
        // Once the tab knows there are none, it hides its list and shows its message.
        View list = past.findViewById(R.id.recyclerView);
        for (int waited = 0; list.getVisibility() != View.GONE && waited < 10_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(past, texts);
        assertTrue("the past tab does not say there are none: " + texts,
                texts.contains(bookings.getString(R.string.mbk_no_past_bookings)));
    }

    /** The past tab's view, once it is selected and shown. */
    private static View pastTab(MyBookingsActivity bookings) throws InterruptedException {
        ((TabLayout) bookings.findViewById(R.id.tabLayout)).getTabAt(1).select();
        View past = null;
        for (int waited = 0; past == null && waited < 10_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            for (Fragment fragment : bookings.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MyPastBookingsFragment && fragment.getView() != null) {
                    past = fragment.getView();
                }
            }
        }
        assertNotNull("the past tab shows nothing", past);
        return past;
    }

    /** The texts under a view, once one of them contains the wanted text (or after 10 s). */
    private static List<String> textsOnceShown(View root, String wanted) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int waited = 0; waited < 10_000 && texts.stream().noneMatch(t -> t.contains(wanted)); waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            texts.clear();
            collectTexts(root, texts);
        }
        return texts;
    }

    /** The texts of the shown text views under a view, and the rows that its shown lists hold. */
    public static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof ListAdapter) {
            for (Object row : ((ListAdapter<?, ?>) ((RecyclerView) view).getAdapter()).getCurrentList()) {
                texts.add(String.valueOf(row));
            }
        }
        if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                collectTexts(((ViewGroup) view).getChildAt(index), texts);
            }
        }
    }

    @Test
    public void aSegmentTimeWhoseOffsetHasNoColonStillMaps() {
        NetworkFlightSegment segment = new NetworkFlightSegment();
        segment.setDepartureDateTimeAsString("2030-03-01T10:00:00+0100");
        segment.setArrivalDateTimeAsString("2030-03-01T12:30:00+0100");
        FlightSegment mapped = BookingMapper.toFlightSegment(segment);
        assertNotNull(mapped.getDepartureLocalDate());
        assertNotNull(mapped.getArrivalLocalDate());
    }
}
