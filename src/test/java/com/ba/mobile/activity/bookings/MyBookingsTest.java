package com.ba.mobile.activity.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.SqlCipherStandIn;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.splash.SplashActivity;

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
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;

/**
 * A signed-in member opens My bookings after the app's start: the upcoming tab lists the member's
 * bookings that the customer bookings service returns, and only those still to fly.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = SqlCipherStandIn.class)
public class MyBookingsTest {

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
    public void upcomingTabListsTheMembersBookingsStillToFly() throws InterruptedException {
        // The member Alice Walker (12345678) made ABC123 (London-New York, in two weeks) and KLM234
        // (flown a month ago); DEF456 is another member's.
        SERVER.signIn("12345678");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        for (int waited = 0; next == null && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("the splash screen opened no screen", next);
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(LaunchActivity.class, next).setup();

        MyBookingsActivity bookings = Robolectric.buildActivity(MyBookingsActivity.class).setup().get();
        List<String> texts = new ArrayList<>();
        for (int waited = 0; waited < 10_000 && texts.stream().noneMatch(t -> t.contains("ABC123")); waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            texts.clear();
            collectTexts(bookings.getWindow().getDecorView(), texts);
        }
        assertTrue("upcoming bookings lack ABC123: " + texts, texts.stream().anyMatch(t -> t.contains("ABC123")));
        assertFalse("a flown booking is listed as upcoming", texts.stream().anyMatch(t -> t.contains("KLM234")));
        assertFalse("another member's booking is listed", texts.stream().anyMatch(t -> t.contains("DEF456")));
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
}
