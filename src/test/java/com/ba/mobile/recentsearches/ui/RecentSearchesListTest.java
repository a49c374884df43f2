package com.ba.mobile.recentsearches.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.AppSignIn;
import com.ba.mobile.SqlCipherStandIn;
import com.ba.mobile.enums.NavigationItemEnum;
import com.ba.mobile.selling.availability.domain.param.AvailabilitySearchParams;
import com.ba.mobile.selling.availability.ui.AvailabilityActivity;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import stubs.server.StandInServer;
import unnamed.NavigationItem;
import unnamed.NavigationMenuBuilder;
import unnamed.ViewIds;

/**
 * A signed-in member opens Recent searches from the drawer: the list shows the searches that the recent
 * searches service keeps for the member, and tapping one repeats it in the flight availability screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = SqlCipherStandIn.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the sign-in's HTTPS on the JDK's TLS (AppSignIn)
public class RecentSearchesListTest {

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
    public void tappingASavedSearchRepeatsItInAvailability() throws Exception {
        // Alice Walker searched London Heathrow - New York JFK for two adults in business.
        AppSignIn.signIn(AppSignIn.startApp(), "alice.walker@mail.example", "alice-pass");

        Class<?> target = null;
        for (NavigationItem item : NavigationMenuBuilder.buildNavigationItems()) {
            if (item.getId() == NavigationItemEnum.RECENT_SEARCHES.id) {
                target = item.targetActivity;
            }
        }
        assertEquals(RecentSearchesListActivity.class, target);
        RecentSearchesListActivity activity = Robolectric.buildActivity(RecentSearchesListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(ViewIds.recentSearchesList);
        for (int waited = 0; list.getChildCount() == 0 && waited < 10_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals(1, list.getChildCount());
        List<String> texts = new ArrayList<>();
        collectTexts(list.getChildAt(0), texts);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("London") && t.contains("LHR")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("New York") && t.contains("JFK")));
        assertTrue(texts.toString(), texts.contains("Business"));

        // Screens that the start opened before the tap are not the search's.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            ShadowLooper.idleMainLooper();
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        list.getChildAt(0).performClick();
        Intent repeat = null;
        for (int waited = 0; repeat == null && waited < 5_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            repeat = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("tapping the search opened no screen", repeat);
        assertEquals(AvailabilityActivity.class.getName(), repeat.getComponent().getClassName());
        AvailabilitySearchParams search = repeat.getParcelableExtra("searchParams");
        // LocationCode is a value class: its getters are not callable from Java, its text is.
        String outbound = search.getFlightSegments().get(0).toString();
        assertTrue(outbound, outbound.contains("originLocationCode=LocationCode(code=LHR)"));
        assertTrue(outbound, outbound.contains("destinationLocationCode=LocationCode(code=JFK)"));
        assertEquals(2, search.getFlightSegments().size());
        assertEquals(2, search.getPassengerMix().getAdults());
    }

    /** The texts of the shown text views under a view. */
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
