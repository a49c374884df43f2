package com.ba.mobile.forceupdate.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ba.mobile.AndroidKeyStoreStandIn;

import java.io.IOException;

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
import unnamed.ActionDestination;
import unnamed.LaunchIntentFactory;
import unnamed.ViewIds;

/**
 * The forced-update destination opens the force update screen, whose update button closes it and
 * opens the app's page in the store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.StartupActions")
public class ForceUpdateTest {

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
    public void updateButtonOpensTheStorePageAndClosesTheScreen() throws InterruptedException {
        Intent route = LaunchIntentFactory.getInstance()
                .createIntent(ActionDestination.LoginDestination.INSTANCE, RuntimeEnvironment.getApplication());
        assertEquals(ForceUpdateActivity.class.getName(), route.getComponent().getClassName());

        ForceUpdateActivity screen = Robolectric.buildActivity(ForceUpdateActivity.class, route).setup().get();
        screen.findViewById(ViewIds.updateButton).performClick();
        Intent store = null;
        for (int waited = 0; store == null && waited < 5_000; waited += 50) {
            ShadowLooper.idleMainLooper();
            store = shadowOf(screen).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull("the update button opened nothing", store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + screen.getPackageName(), store.getDataString());
        assertTrue(screen.isFinishing());
    }
}
