/*
 * Checks that a sale notification scheduled through the local notification manager is posted only
 * while the user's sale notification setting is on. The test first runs the splash screen until it
 * starts its next screen and then destroys it, so the remote config has been fetched and no
 * activity is in front. The helper schedules the dummy sale, reads the alarm it sets from the
 * shadow alarm manager, and hands the saved intent straight to the broadcast receiver. The same
 * scheduling and delivery is run once with the setting off and once with it on.
 */
package com.ba.mobile.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.SqlCipherStandIn;
import com.ba.mobile.splash.SplashActivity;

import java.io.IOException;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;
import unnamed.ComponentFactory3;
import unnamed.FeatureStore;
import unnamed.LocalNotificationManager;

/**
 * A sale notification scheduled through the local notification manager is posted as a system
 * notification when its alarm fires while the app is in the background, once the user allows
 * sale notifications and the remote config allows promotional ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = SqlCipherStandIn.class)
public class LocalSaleNotificationTest {

    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        // Both steps have to run before the splash screen starts the app.
        AndroidKeyStoreStandIn.install();
        System.setProperty("app.environment.url", SERVER.start());
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    @Test
    public void firedSaleAlarmPostsTheSaleAsANotification() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The app's start fetches the remote config; leaving the splash screen puts the app in the background.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        // Up to 150 turns of 100 ms; the started intent itself is not used, only the fact that the
        // splash screen got far enough to start another screen.
        for (int waited = 0; next == null && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(splash.get()).getNextStartedActivity();
            Thread.sleep(100);
        }
        splash.pause().stop().destroy();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The singleton that both schedules the sale alarm and owns the alarm manager the helper
        // reads.
        LocalNotificationManager manager = LocalNotificationManager.getInstance();
        // The app's own notification settings, as the notification settings screen writes them.
        FeatureStore settings = ComponentFactory3.get(app, LocalNotificationManager.NotificationComponent.class).getSessionManager();
        // Turning the setting off first shows that the receiver checks it each time an alarm
        // fires.
        settings.setSaleNotificationsEnabled(false);
        fireNextAlarm(app, manager);
        // Zero posted notifications here also means the later count of 1 comes only from the
        // second alarm.
        assertEquals("posted although sale notifications are off", 0, shadowOf(notifications).size());

        settings.setSaleNotificationsEnabled(true);
        // The helper schedules a fresh alarm rather than reusing the earlier one.
        fireNextAlarm(app, manager);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        // The title and text come from the dummy sale notification the manager schedules.
        assertEquals("dummy sale title", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("dummy sale content", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    private static void fireNextAlarm(Application app, LocalNotificationManager manager) {
        // Each call schedules a new alarm, so every check works from its own alarm.
        manager.scheduleDummySaleNotification(app);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(manager.alarmManager).getNextScheduledAlarm();
        // A null here means scheduling set no alarm on the manager's alarm manager.
        assertNotNull("no alarm was set", alarm);
        // The alarm's PendingIntent keeps the intent it wraps; the shadow returns that intent.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // The intent is delivered to a new receiver right away, which stands for the alarm firing
        // without the test waiting for its trigger time.
        new LocalNotificationBroadcastReceiver().onReceive(app, fired);
    }
}
