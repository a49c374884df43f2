/*
 * Turns sale notifications off on the notification settings screen and checks that the choice is
 * stored and no alarm stays scheduled. The configuration instruments the sqlcipher package and
 * installs the SqlCipherStandIn shadow as well as the usual startup package, and the class setup
 * starts the local server before the test.
 */
package com.ba.mobile.activity.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.R;
import com.ba.mobile.SqlCipherStandIn;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StandInServer;
import unnamed.LocalNotificationManager;

/**
 * On the notification settings screen, turning sale notifications off stores the choice and
 * cancels the sale alarm that was pending.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = SqlCipherStandIn.class)
public class SaleNotificationSettingTest {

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
    public void turningSaleNotificationsOffCancelsThePendingSaleAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        // The manager's own AlarmManager is used so the shadow sees exactly the alarms the manager
        // schedules.
        AlarmManager alarms = LocalNotificationManager.getInstance().alarmManager;
        LocalNotificationManager.getInstance().scheduleDummySaleNotification(app);
        assertNotNull("no sale alarm was set", shadowOf(alarms).getNextScheduledAlarm());

        NotificationSettingsActivity screen = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        assertEquals(screen.getString(R.string.settings_show_sale_notifications),
                ((TextView) screen.findViewById(R.id.saleNotificationsLabel)).getText().toString());
        ToggleButton sale = screen.findViewById(R.id.showSaleNotifications);
        // Forces the toggle on first, whatever value was stored, so the second click is always the
        // on-to-off change under test.
        if (!sale.isChecked()) {
            sale.performClick();
        }
        assertTrue(screen.settingsDataHelper.isSaleNotificationEnabled());

        sale.performClick();
        assertFalse(sale.isChecked());
        assertFalse("the choice was not stored", screen.settingsDataHelper.isSaleNotificationEnabled());
        // Null means no alarm at all remains scheduled, not only that the sale alarm is gone.
        assertNull("the sale alarm is still pending", shadowOf(alarms).getNextScheduledAlarm());
    }
}
