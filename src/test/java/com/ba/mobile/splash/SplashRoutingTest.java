package com.ba.mobile.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.enums.NavigationItemEnum;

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
import unnamed.NavigationItem;
import unnamed.ViewIds;

/**
 * The launcher runs the start-up steps against the environment's services, then opens the home screen,
 * whose drawer lists the screens that a logged-out user can reach.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.StartupActions")
public class SplashRoutingTest {

    /**
     * Shared by all tests in the class; it is started in startServer and stopped in stopServer.
     */
    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        // Installed before any activity is built, so start-up steps that use the Android key store
        // find a working one.
        AndroidKeyStoreStandIn.install();
        // The server's address is published as the environment URL before the splash screen reads
        // it.
        System.setProperty("app.environment.url", SERVER.start());
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    @Test
    public void startUpStepsEndOnTheHomeScreenWithItsDrawer() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // Polls for up to 15 s in 100 ms steps (150 tries). Each pass idles the main looper so
        // posted start-up callbacks run, then checks whether a screen was started.
        for (int waited = 0; next == null && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("the splash screen opened no screen", next);
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());

        // The splash screen's own intent is passed on, so the home screen receives whatever extras
        // the splash screen put into it.
        LaunchActivity home = Robolectric.buildActivity(LaunchActivity.class, next).setup().get();
        List<String> titles = drawerTitles(home.findViewById(ViewIds.drawer));
        for (NavigationItemEnum item : new NavigationItemEnum[] {NavigationItemEnum.LOGIN, NavigationItemEnum.FIND_BOOKING,
                NavigationItemEnum.PLAN_TRIP, NavigationItemEnum.RTAD_SEARCH, NavigationItemEnum.SETTINGS}) {
            assertTrue(titles + " lacks " + item, titles.contains(home.getString(item.labelResource)));
        }
        // Log-out's label must not appear, since no one is signed in.
        assertFalse("a logged-out user is offered log-out", titles.contains(home.getString(NavigationItemEnum.LOGOUT.labelResource)));
    }

    /** The titles of the rows in the drawer's START panel. */
    private static List<String> drawerTitles(DrawerLayout drawer) {
        // Scans only the drawer's direct children and takes every ListView among them. Titles come
        // out in adapter order, and each row item is cast to NavigationItem.
        List<String> titles = new ArrayList<>();
        for (int index = 0; index < drawer.getChildCount(); index++) {
            View child = drawer.getChildAt(index);
            if (child instanceof ListView) {
                ListAdapter rows = ((ListView) child).getAdapter();
                for (int row = 0; row < rows.getCount(); row++) {
                    titles.add(((NavigationItem) rows.getItem(row)).getTitle());
                }
            }
        }
        return titles;
    }
}
