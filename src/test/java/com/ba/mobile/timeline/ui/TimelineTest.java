package com.ba.mobile.timeline.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ba.mobile.AppSignIn;
import com.ba.mobile.SqlCipherStandIn;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.ui.dlcomponents.NoDataRetrievedDlDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import stubs.server.StandInServer;
import unnamed.ViewIds;

/**
 * A signed-in member taps home's timeline button: the timeline service's cards for the next flight's booking
 * show the flight's countdown and its departure terminal.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = SqlCipherStandIn.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the sign-in's HTTPS on the JDK's TLS (AppSignIn)
public class TimelineTest {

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
    public void timelineShowsTheNextFlightsCountdownAndTerminal() throws Exception {
        TimelineActivity timeline = openTimelineFromHome();
        List<String> texts = textsOnceShown(timeline, "BA0117");
        assertTrue("no flight number: " + texts, texts.contains("BA0117"));
        assertTrue("no destination: " + texts, texts.contains("New York"));
        assertTrue("no route: " + texts, texts.contains("LHR") && texts.contains("JFK"));
        // Fourteen days to go, less the hours since this morning's 08:20 (the countdown's days).
        assertTrue("no countdown: " + texts, texts.contains("13") || texts.contains("14"));
        assertTrue("no departure terminal: " + texts, texts.contains("5"));
    }

    @Test
    public void timelineThatTheServiceRefusesShowsNoData() throws Exception {
        AppSignIn.signIn(AppSignIn.startApp(), "alice.walker@mail.example", "alice-pass");
        // The member's session ends on the server (signed out elsewhere): the services refuse the timeline's calls.
        SERVER.endSessions();
        TimelineActivity timeline = Robolectric.buildActivity(TimelineActivity.class).setup().get();
        NoDataRetrievedDlDialog noData = noDataOnceShown(timeline);
        assertNotNull("no 'no data' message", noData);
        List<String> texts = new ArrayList<>();
        collectTexts(timeline.getWindow().getDecorView(), texts);
        assertTrue("a flight shown: " + texts, !texts.contains("BA0117"));
        // The message's button closes the timeline.
        noData.getBinding().content.primaryButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("the timeline stayed open", timeline.isFinishing());
    }

    @Test
    public void timelineWhoseRefreshIsRefusedStopsItsSpinner() throws Exception {
        // Alice opens her timeline from home: it shows her next flight, BA0117.
        TimelineActivity timeline = openTimelineFromHome();
        List<String> texts = textsOnceShown(timeline, "BA0117");
        assertTrue("no flight number: " + texts, texts.contains("BA0117"));

        // Her session ends on the server (signed out elsewhere), then she pulls the timeline to refresh it.
        SERVER.endSessions();
        SwipeRefreshLayout swipe = timeline.findViewById(ViewIds.swipeRefresh);
        AppSignIn.pull(swipe);
        NoDataRetrievedDlDialog noData = noDataOnceShown(timeline);
        assertNotNull("no 'no data' message", noData);
        ShadowLooper.idleMainLooper();
        // The refused refresh has ended: its spinner no longer turns behind the message.
        assertFalse("the refresh spinner still turns", swipe.isRefreshing());
    }

    /** Alice signs in; home shows the timeline button once her next flight is known, and a tap opens the timeline. */
    private static TimelineActivity openTimelineFromHome() throws Exception {
        // Alice Walker made ABC123: BA0117 London-New York in two weeks (08:20 at Heathrow), back a week later.
        LaunchActivity launch = AppSignIn.signIn(AppSignIn.startApp(), "alice.walker@mail.example", "alice-pass");
        View button = launch.findViewById(ViewIds.timelineModuleNew);
        for (int waited = 0; button.getVisibility() != View.VISIBLE && waited < 10_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals("no timeline button on home", View.VISIBLE, button.getVisibility());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        button.performClick();
        Intent opened = shadowOf(launch).getNextStartedActivity();
        assertNotNull("the button opened nothing", opened);
        assertEquals(TimelineActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(TimelineActivity.class, opened).setup().get();
    }

    /** The timeline's "no data" message, once it shows (or null after 10 s). */
    private static NoDataRetrievedDlDialog noDataOnceShown(TimelineActivity timeline) throws InterruptedException {
        NoDataRetrievedDlDialog noData = null;
        for (int waited = 0; noData == null && waited < 10_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            noData = (NoDataRetrievedDlDialog) timeline.getSupportFragmentManager().findFragmentByTag(TimelineActivity.Companion.getTAG());
        }
        return noData;
    }

    /** The texts shown on the screen, once one of them is the wanted text (or after 10 s). */
    private static List<String> textsOnceShown(TimelineActivity screen, String wanted) throws InterruptedException {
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
