/*
 * Checks that a terminal-move notification received while an activity is open starts
 * IndependentDialogActivity and posts no system notification. The test resumes a plain Activity,
 * builds the broadcast with LocalNotificationManager, calls
 * LocalNotificationBroadcastReceiver.onReceive directly, then checks the notification manager's
 * shadow and the application's next started activity. That intent then builds the dialog screen,
 * whose message text and button are checked.
 */
package com.ba.mobile.activity.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.enums.TerminalMoveEnum;
import com.ba.mobile.receivers.LocalNotificationBroadcastReceiver;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;
import unnamed.LocalNotificationManager;
import unnamed.TerminalMoveNotification;
import unnamed.ViewIds;

/**
 * A terminal move that arrives while the app is open is shown in the stand-alone dialog screen,
 * not as a system notification, and the dialog's button closes that screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.StartupActions")
public class TerminalMoveDialogTest {

    /**
     * Shared by the class's test; started in startServer and stopped in stopServer.
     */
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
    public void terminalMoveInTheForegroundOpensTheDialogScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Setting up a bare Activity leaves one resumed, which is the open-app case these
        // assertions expect.
        Robolectric.buildActivity(Activity.class).setup();

        // The first four values reappear in the expected message below; the last argument is one
        // minute after now.
        Intent broadcast = LocalNotificationManager.getInstance().createNotificationIntent(new TerminalMoveNotification(
                "Edinburgh", "London", "Heathrow", "5", TerminalMoveEnum.AFFECTED_DEPARTURE, 7,
                System.currentTimeMillis() + 60_000L));
        // Called directly, so no broadcast is sent or queued and the receiver runs synchronously.
        new LocalNotificationBroadcastReceiver().onReceive(app, broadcast);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow's size() counts posted notifications, so zero means none was shown.
        assertEquals("a system notification was posted while the app is open", 0, shadowOf(notifications).size());
        // The receiver was given the application as its context, so the start is looked up on the
        // application's shadow.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was opened", opened);
        assertEquals(IndependentDialogActivity.class.getName(), opened.getComponent().getClassName());

        // Building from the captured intent hands its extras to the dialog screen; the dialog
        // checked is the latest one Robolectric saw shown.
        IndependentDialogActivity screen = Robolectric.buildActivity(IndependentDialogActivity.class, opened).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Your flight to Edinburgh now leaves from London Heathrow, terminal 5",
                ((TextView) dialog.findViewById(ViewIds.message)).getText().toString());
        // The button must finish the hosting screen; isFinishing is read straight after the click,
        // with no looper idle.
        dialog.findViewById(ViewIds.button).performClick();
        assertTrue("the dialog screen stayed open", screen.isFinishing());
    }
}
