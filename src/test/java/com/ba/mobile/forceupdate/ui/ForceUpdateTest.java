package com.ba.mobile.forceupdate.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.UiAutomation;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.splash.SplashActivity;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;
import unnamed.ViewIds;

/**
 * With the remote config's minimum version above the app's, home opens the force update screen, whose
 * update button, tapped, closes it and opens the app's page in the store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.StartupActions")
public class ForceUpdateTest {

    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        // Installed before the server starts and before any activity is built.
        AndroidKeyStoreStandIn.install();
        System.setProperty("app.environment.url", SERVER.start());
        // This switch must be set before the splash screen runs, so the first config the app reads
        // already has it.
        SERVER.setSwitch("MinimumAppVersion", "2.4.0");
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    @Test
    public void homeOpensTheScreenWhoseUpdateButtonOpensTheStorePageAndClosesIt() throws InterruptedException {
        // The splash screen is given up to 15 seconds to start its next screen, and that intent is
        // then used to build home.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent home = nextStarted(splash, 15_000);
        assertNotNull("the splash screen opened no screen", home);
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class, home).setup();
        Intent route = nextStarted(launch.get(), 15_000);
        assertNotNull("home opened no screen", route);
        assertEquals(ForceUpdateActivity.class.getName(), route.getComponent().getClassName());
        // Home finished as it opened the screen: it goes, with its windows.
        assertTrue(launch.get().isFinishing());
        // With pause, stop and destroy, home's window leaves the screen; tap injects into the
        // window on top at the touch point, so a window home left behind could take the touch
        // meant for the update button.
        launch.pause().stop().destroy();

        ForceUpdateActivity screen = Robolectric.buildActivity(ForceUpdateActivity.class, route).setup().get();
        // Clearing the queue leaves the update button's intent as the only one nextStarted can
        // return.
        shadowOf(screen).clearNextStartedActivities();
        tap(screen.findViewById(ViewIds.updateButton));
        Intent store = nextStarted(screen, 5_000);
        assertNotNull("the update button opened nothing", store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + screen.getPackageName(), store.getDataString());
        // The screen only finishes if its click handler ran, which proves the injected touch
        // reached the button and not another window.
        assertTrue("the tap did not reach the update button", screen.isFinishing());
    }

    /** A finger's tap on the view's middle, through the window that is on top there. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The middle on screen: a view at (0, 100) that is 200 by 48 pixels gives x = 0 + 100 =
        // 100 and y = 100 + 24 = 124.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Both events share this down time; the up event's event time is 50 ms later.
        long now = SystemClock.uptimeMillis();
        UiAutomation fingers = InstrumentationRegistry.getInstrumentation().getUiAutomation();
        fingers.injectInputEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0), true);
        // With the second argument true, injectInputEvent waits for each event to be handled
        // before returning.
        fingers.injectInputEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0), true);
    }

    /** The next activity that the screen starts within the given time, or null. */
    private static Intent nextStarted(Activity screen, int millis) throws InterruptedException {
        // Each turn runs the main looper's pending tasks, takes one started intent off the
        // shadow's queue and sleeps 50 ms, so 15_000 allows up to 300 tries.
        Intent next = null;
        for (int waited = 0; next == null && waited < millis; waited += 50) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(screen).getNextStartedActivity();
            Thread.sleep(50);
        }
        return next;
    }
}
