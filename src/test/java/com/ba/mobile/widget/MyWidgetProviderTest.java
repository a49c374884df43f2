package com.ba.mobile.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ba.mobile.AppSignIn;
import com.ba.mobile.R;
import com.ba.mobile.SqlCipherStandIn;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.activity.login.LoginSingleBookingActivity;
import com.ba.mobile.activity.login.LoginTest;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;
import unnamed.AccountManager;
import unnamed.CalendarDay;
import unnamed.DateUtils2;

/**
 * The home-screen widget: the provider's update draws it, for a new user its button leads to finding a
 * booking, and a member who signs in sees her next flight on it, with when its check-in opens (or, once
 * open, the check-in button), until she logs out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = SqlCipherStandIn.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS on both ends, for the sign-in (AppSignIn)
public class MyWidgetProviderTest {

    private static final StandInServer SERVER = new StandInServer();

    @BeforeClass
    public static void startServer() throws IOException {
        AppSignIn.startServer(SERVER);
    }

    @AfterClass
    public static void stopServer() {
        SERVER.stop();
    }

    @After
    public void logOut() {
        AccountManager.getInstance().clear();
    }

    @Test
    public void newUsersWidgetOffersTheBookingLogin() {
        Context context = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int widget = shadowOf(manager).createWidget(MyWidgetProvider.class, R.layout.widget);
        ShadowLooper.idleMainLooper();

        View view = shadowOf(manager).getViewFor(widget);
        TextView button = view.findViewById(R.id.widgetButton);
        assertEquals("Log In", button.getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.widgetNextFlight).getVisibility());

        button.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PendingIntent target = started.getParcelableExtra("target_intent");
        assertEquals(LoginSingleBookingActivity.class.getName(),
                shadowOf(target).getSavedIntent().getComponent().getClassName());

        // A second widget on the home screen: the first one's button still leads there.
        shadowOf(manager).createWidget(MyWidgetProvider.class, R.layout.widget);
        ShadowLooper.idleMainLooper();
        shadowOf(manager).getViewFor(widget).findViewById(R.id.widgetButton).performClick();
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the first widget's button does nothing", started);
        target = started.getParcelableExtra("target_intent");
        assertEquals(LoginSingleBookingActivity.class.getName(),
                shadowOf(target).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void memberSeesHerNextFlightAndWhenCheckInOpensAfterSigningIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int widget = shadowOf(manager).createWidget(MyWidgetProvider.class, R.layout.widget);

        // Alice Walker signs in: her next flight is ABC123's BA0117 London-New York, in two weeks at 08:20.
        LaunchActivity home = AppSignIn.signIn(AppSignIn.startApp(), "alice.walker@mail.example", "alice-pass");
        for (int waited = 0; shadowOf(manager).getViewFor(widget).findViewById(R.id.widgetNextFlight).getVisibility() != View.VISIBLE
                && waited < 10_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals("the widget shows no flight", View.VISIBLE,
                shadowOf(manager).getViewFor(widget).findViewById(R.id.widgetNextFlight).getVisibility());

        // Check-in opens a day before the flight: the widget shows that day and time as plain text.
        TextView opens = shadowOf(manager).getViewFor(widget).findViewById(R.id.widgetCheckinOpensButton);
        String day = LocalDate.now().plusDays(13).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.UK));
        assertEquals(context.getString(R.string.mfl_check_in_opens) + " " + day + " " + context.getString(R.string.at) + " 08:20",
                opens.getText().toString());

        // She logs out (the drawer's "Log out", confirmed; the Auth0 session ends in the browser): the
        // widget offers the login again, with no flight title left on it.
        LoginTest.logOut(home);
        ShadowLooper.idleMainLooper();
        View loggedOut = shadowOf(manager).getViewFor(widget);
        assertEquals("Log In", ((TextView) loggedOut.findViewById(R.id.widgetButton)).getText().toString());
        for (View view = loggedOut.findViewById(R.id.widgetWithFlight); view.getVisibility() == View.VISIBLE; view = (View) view.getParent()) {
            assertNotEquals("the logged-out widget still shows a flight title", loggedOut, view);
        }
    }

    @Test
    public void memberWhoseCheckInIsOpenSeesHerFlightNotTheLogin() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int widget = shadowOf(manager).createWidget(MyWidgetProvider.class, R.layout.widget);

        // Chiara Rossi signs in: CHK246's BA1440 to Edinburgh leaves today, on time, and its check-in is open.
        AppSignIn.signIn(AppSignIn.startApp(), "chiara.rossi@mail.example", "chiara-pass");
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        View view = shadowOf(manager).getViewFor(widget);
        assertEquals(context.getString(R.string.mfl_check_in), ((TextView) view.findViewById(R.id.widgetButton)).getText().toString());
        assertTrue(((TextView) view.findViewById(R.id.widgetWithFlight)).getText().toString().startsWith("BA1440 "));
    }

    @Test
    public void anActualTimeAfterNewYearShowsPlusOneDay() {
        CalendarDay scheduled = new CalendarDay(
                new GregorianCalendar(2024, Calendar.DECEMBER, 31, 23, 0).getTimeInMillis(), null);
        assertEquals("00:30 +1", DateUtils2.formatRelativeDate(scheduled, "2025-01-01T00:30:00"));
    }
}
