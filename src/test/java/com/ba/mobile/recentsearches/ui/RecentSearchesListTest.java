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
import com.ba.mobile.selling.availability.ui.AvailabilityTest;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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
 * searches service keeps for the member, a search just made in the app first, and tapping one repeats it in the
 * flight availability screen.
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
    public void aNewSearchIsListedAndTappingASavedSearchRepeatsItInAvailability() throws Exception {
        // Alice Walker searched London Heathrow - New York JFK for two adults in business; now she searches
        // London Heathrow - Edinburgh, one way, and the results save it.
        View home = AppSignIn.signIn(AppSignIn.startApp(), "alice.walker@mail.example", "alice-pass").findViewById(com.ba.mobile.R.id.recentSearchesHomeView);
        AvailabilityActivity results = AvailabilityTest.oneWayResults("LHR", "EDI", 10);
        RecyclerView flights = results.findViewById(com.ba.mobile.R.id.resultsList);
        await(() -> flights.getChildCount() > 0);

        // The list shows what home fetched at the sign-in until a pull to refresh a minute on (the cache's
        // throttle) fetches it again.
        RecentSearchesListActivity activity = open();
        RecyclerView list = activity.findViewById(ViewIds.recentSearchesList);
        await(() -> laidOut(list).getChildCount() > 0);
        Thread.sleep(Duration.ofMinutes(1).toMillis());
        AppSignIn.pull(activity.findViewById(com.ba.mobile.R.id.swipeRefreshLayout));
        await(() -> laidOut(list).getChildCount() > 1);
        assertEquals(2, list.getChildCount());
        List<String> texts = new ArrayList<>();
        collectTexts(list.getChildAt(0), texts);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Edinburgh") && t.contains("EDI")));
        texts.clear();
        collectTexts(list.getChildAt(1), texts);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("London") && t.contains("LHR")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("New York") && t.contains("JFK")));
        assertTrue(texts.toString(), texts.contains("Business"));
        assertTrue(texts.toString(), texts.containsAll(List.of("Travellers: ", "2")));
        // Home's card shows the saved search's cabin alone.
        assertEquals("Business", ((TextView) home.findViewById(com.ba.mobile.R.id.cabinClass)).getText().toString());

        // Screens that the start opened before the tap are not the search's.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            ShadowLooper.idleMainLooper();
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        list.getChildAt(1).performClick();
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

    /** Opens Recent searches, as the drawer's item does. */
    static RecentSearchesListActivity open() {
        Class<?> target = null;
        for (NavigationItem item : NavigationMenuBuilder.buildNavigationItems()) {
            if (item.getId() == NavigationItemEnum.RECENT_SEARCHES.id) {
                target = item.targetActivity;
            }
        }
        assertEquals(RecentSearchesListActivity.class, target);
        return Robolectric.buildActivity(RecentSearchesListActivity.class).setup().get();
    }

    /** The view's screen laid out at a phone's size. */
    static <T extends View> T laidOut(T view) {
        View screen = view.getRootView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 2200);
        return view;
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int waited = 0; !condition.getAsBoolean() && waited < 10_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }

    /** The texts of the shown text views under a view. */
    static void collectTexts(View view, List<String> texts) {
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
