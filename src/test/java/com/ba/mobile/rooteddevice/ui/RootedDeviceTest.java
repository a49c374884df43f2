/*
 * Checks that, with a superuser package installed on the emulated device, the splash screen opens
 * the rooted-device screen and that screen says why. The class setup installs the key store helper
 * and points the app at the local server's address before any test runs. The test installs the
 * package, builds the splash, polls for the next started activity, then builds that activity from
 * the captured intent and gathers its texts with a recursive walk.
 */
package com.ba.mobile.rooteddevice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.R;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;

/**
 * On a device with a superuser app installed, the app's start opens the rooted-device screen
 * instead of home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.StartupActions")
public class RootedDeviceTest {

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
    public void startOnARootedDeviceOpensTheRootedDeviceScreen() throws InterruptedException {
        // Only the package name is set, and it is installed before the splash is built, so the
        // package is present from the splash's first step.
        PackageInfo superuser = new PackageInfo();
        superuser.packageName = "com.topjohnwu.magisk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(superuser);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // Polls up to 15 seconds in 100 ms steps: each pass runs queued main-looper work, then
        // checks for a started intent, and the loop ends at the first one found.
        for (int waited = 0; next == null && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("the splash screen opened no screen", next);
        assertEquals(RootedDeviceActivity.class.getName(), next.getComponent().getClassName());
        // The splash must close itself once it has started the rooted-device screen.
        assertTrue("the splash screen stays open", splash.isFinishing());

        // Building from the captured intent gives the screen whatever extras the splash put on it.
        RootedDeviceActivity screen = Robolectric.buildActivity(RootedDeviceActivity.class, next).setup().get();
        // One idle lets work posted during setup run before the view tree is read.
        ShadowLooper.idleMainLooper();
        List<String> texts = new ArrayList<>();
        collectTexts(screen.findViewById(R.id.rootedDeviceFragment), texts);
        assertTrue("the screen does not say why: " + texts, texts.contains(screen.getString(R.string.rooted_device_message)));
    }

    /**
     * Depth-first walk that adds every TextView's text, hidden or not; a null view matches neither
     * check, so nothing is added and the assertion fails with an empty list.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
