package com.ba.mobile.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.activity.launch.LaunchActivity;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;

/** The launcher runs the start-up steps against the environment's services, then opens the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.StartupActions")
public class SplashRoutingTest {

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
    public void startUpStepsEndOnTheHomeScreen() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        for (int waited = 0; next == null && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("the splash screen opened no screen", next);
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
    }
}
