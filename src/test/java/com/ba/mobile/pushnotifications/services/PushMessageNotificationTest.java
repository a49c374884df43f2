package com.ba.mobile.pushnotifications.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StandInServer;

/**
 * A push message delivered to the messaging service is shown as a notification with the
 * message's title and text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.StartupActions")
public class PushMessageNotificationTest {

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
    public void pushMessageIsShownAsANotification() {
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.notification.title", "BA123 to Edinburgh");
        message.putString("gcm.notification.body", "Your gate is now open");
        message.putString("flightNumber", "BA123");
        service.onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("BA123 to Edinburgh", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your gate is now open", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
