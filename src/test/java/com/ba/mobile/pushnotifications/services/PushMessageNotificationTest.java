/*
 * Posts push messages through the app's messaging service with Robolectric and reads the
 * notifications the system notification manager holds. One test checks that a notification carries
 * the message's title and text; the other signs a member in, then sends each posted notification's
 * content intent, builds the splash screen and then home from the intents they start, and checks
 * what home does with the push: a banner text shown on home, or a flight hub started for a baggage
 * push. The push and tap helpers carry each message from the service through to home.
 */
package com.ba.mobile.pushnotifications.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ba.mobile.AppSignIn;
import com.ba.mobile.SqlCipherStandIn;
import com.ba.mobile.activity.bookings.FlightHubActivity;
import com.ba.mobile.activity.bookings.MyBookingsTest;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.splash.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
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
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;

/**
 * A push message delivered to the messaging service is shown as a notification with the
 * message's title and text. Tapped, it opens the app, whose home reads the push: a banner push's text
 * shows on home, a baggage push opens the flight hub of its booking.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = SqlCipherStandIn.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the sign-in's HTTPS on the JDK's TLS (AppSignIn)
public class PushMessageNotificationTest {

    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        AppSignIn.startServer(SERVER);
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    @Test
    public void pushMessageIsShownAsANotification() {
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        Bundle message = new Bundle();
        // In Firebase messaging this key marks the bundle as a notification message, so its
        // gcm.notification.* keys are read as the title and body.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.notification.title", "BA123 to Edinburgh");
        message.putString("gcm.notification.body", "Your gate is now open");
        // An extra data key that travels in the same bundle as the notification keys.
        message.putString("flightNumber", "BA123");
        service.onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Only one service call happened in this test, so exactly one notification is expected.
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("BA123 to Edinburgh", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your gate is now open", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void tappedPushesReachHome() throws Exception {
        // The member is signed in first, so home has her bookings when the baggage push names one
        // of them.
        AppSignIn.signIn(AppSignIn.startApp(), "chiara.rossi@mail.example", "chiara-pass");

        LaunchActivity home = tap(push("alertTitle", "Heathrow T5 disruption", "alertDescription", "Expect delays at Terminal 5"));
        List<String> texts = new ArrayList<>();
        // The text tree of home's window is collected again on each turn until the banner's text
        // appears or 10 seconds have passed.
        for (int waited = 0; !texts.contains("Heathrow T5 disruption") && waited < 10_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            texts.clear();
            MyBookingsTest.collectTexts(home.getWindow().getDecorView(), texts);
        }
        assertTrue("home shows no banner push: " + texts, texts.contains("Heathrow T5 disruption"));

        // Chiara's bag on CHK246's BA1440 today.
        tap(push("notificationType", "Baggage", "notificationSubType", "BagLoaded",
                "flightKey", "CHK246-BA1440LHREDI" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)));
        Intent hub = null;
        for (int waited = 0; hub == null && waited < 10_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            // Each call takes one started intent off the application's queue; any intent that is
            // not for the flight hub is dropped, and polling goes on.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            hub = next != null && FlightHubActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        }
        assertTrue("the baggage push opened no flight hub", hub != null);
        assertEquals("CHK246", hub.getStringExtra("BookingRef"));
        // The hub is started with the same extras that BaggageTest sets by hand when it opens a
        // hub from a notification.
        assertTrue(hub.getBooleanExtra("baggage_notification", false));
    }

    /** A push with this data delivered to the messaging service: the notification it shows. */
    private static Notification push(String... data) {
        // Data comes as key, value pairs, so data must have an even length; data[1], the first
        // pair's value, is also used as the notification title, for example "Heathrow T5
        // disruption" for the banner push.
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.notification.title", data[1]);
        for (int i = 0; i < data.length; i += 2) {
            message.putString(data[i], data[i + 1]);
        }
        Robolectric.buildService(NotificationService.class).create().get().onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications().get(0);
    }

    /** The user taps the notification: the splash screen, then home. */
    private static LaunchActivity tap(Notification notification) throws Exception {
        // Sending the content intent starts the activity it wraps; the application's queue must
        // then hold the splash screen's intent.
        notification.contentIntent.send();
        Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The splash screen is built from the notification's intent, so the push data it carries
        // reaches home through the intent that AppSignIn.awaitStarted returns.
        Intent home = AppSignIn.awaitStarted(Robolectric.buildActivity(SplashActivity.class, splash).setup().get());
        return Robolectric.buildActivity(LaunchActivity.class, home).setup().get();
    }
}
