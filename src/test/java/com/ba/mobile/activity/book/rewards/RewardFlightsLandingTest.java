package com.ba.mobile.activity.book.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.R;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocation;

import java.io.IOException;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;
import unnamed.RewardSearchState;

/**
 * Reward flights (drawer: "Reward flights"): the broad search loads the reward destinations and opens the flight finder,
 * whose Find without a destination is answered with an alert.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.StartupActions")
public class RewardFlightsLandingTest {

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

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measures, on a phone as wide as the start command's
    @Config(qualifiers = "w360dp-h640dp")
    public void broadSearchLoadsTheRewardDestinationsAndOpensTheFlightFinder() throws InterruptedException {
        RewardFlightsLandingActivity activity = Robolectric.buildActivity(RewardFlightsLandingActivity.class).setup().get();
        // The button ignores taps in the first two seconds of the clock.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        activity.findViewById(R.id.broadSearchButton).performClick();
        Intent next = null;
        for (int waited = 0; next == null && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("the search opened no screen", next);
        assertEquals(BookRewardFlightsActivity.class.getName(), next.getComponent().getClassName());
        List<String> cities = new ArrayList<>();
        for (RewardFlightsLocation city : RewardSearchState.getInstance().cities) {
            cities.add(city.getCode());
        }
        // The stand-in's routes serve London, New York, Paris and Tokyo among others.
        assertTrue(cities.toString(), cities.contains("LON") && cities.contains("NYC") && cities.contains("TYO"));
        BookRewardFlightsActivity finder = Robolectric.buildActivity(BookRewardFlightsActivity.class, next).setup().get();
        assertNotNull(finder.findViewById(R.id.btnFindFlight));

        // Find with no destination: the alert shows the whole of its message, every line of it.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        finder.findViewById(R.id.btnFindFlight).performClick();
        ShadowLooper.idleMainLooper();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals(finder.getString(R.string.rewards_find_flights_no_destination_alert_msg), message.getText().toString());
        assertTrue("the message is cut off", message.getLayout().getHeight() + message.getTotalPaddingTop()
                + message.getTotalPaddingBottom() <= message.getHeight());
    }
}
