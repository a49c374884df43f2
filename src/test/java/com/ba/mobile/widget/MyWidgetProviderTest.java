package com.ba.mobile.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ba.mobile.AndroidKeyStoreStandIn;
import com.ba.mobile.R;
import com.ba.mobile.activity.login.LoginSingleBookingActivity;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;

/** The home-screen widget: the provider's update draws it, and for a new user its button leads to finding a booking. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.StartupActions")
public class MyWidgetProviderTest {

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
    public void newUsersWidgetOffersTheBookingLogin() {
        Context context = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int widget = shadowOf(manager).createWidget(MyWidgetProvider.class, R.layout.widget);
        ShadowLooper.idleMainLooper();

        View view = shadowOf(manager).getViewFor(widget);
        TextView button = view.findViewById(R.id.widgetButton);
        assertEquals(context.getString(R.string.login), button.getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.widgetNextFlight).getVisibility());

        button.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PendingIntent target = started.getParcelableExtra("target_intent");
        assertEquals(LoginSingleBookingActivity.class.getName(),
                shadowOf(target).getSavedIntent().getComponent().getClassName());
    }
}
