package com.ba.mobile.activity.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.R;
import com.ba.mobile.SqlCipherStandIn;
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
 * Home's modules after the app's start, for a new user: the disruption banner shows the message
 * that the remote config holds while the banner's window lasts, and the warning banner for
 * signed-out users shows the remote config's generic warning.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = SqlCipherStandIn.class)
public class HomeModulesTest {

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
    public void homeShowsTheRemoteConfigsBanners() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        for (int waited = 0; next == null && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("the splash screen opened no screen", next);
        LaunchActivity home = Robolectric.buildActivity(LaunchActivity.class, next).setup().get();

        View banner = home.findViewById(R.id.disruption_banner_module_json);
        for (int waited = 0; banner.getVisibility() != View.VISIBLE && waited < 10_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals("home shows no disruption banner", View.VISIBLE, banner.getVisibility());
        // The data set's banner runs until 2099 and names Edinburgh.
        String message = ((TextView) banner.findViewById(R.id.messageView)).getText().toString();
        assertEquals("Storm Ciara: flights to and from Edinburgh may be delayed. Check your flight before you travel.", message);

        View warning = home.findViewById(R.id.warning_banner_logged_out_NH).findViewById(R.id.warning_banner_view);
        for (int waited = 0; warning.getVisibility() != View.VISIBLE && waited < 10_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals("home shows a signed-out user no warning banner", View.VISIBLE, warning.getVisibility());
        List<String> texts = new ArrayList<>();
        collectTexts(warning, texts);
        assertTrue("the warning banner lacks its title: " + texts, texts.contains("Travel restrictions apply on some routes"));
    }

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
