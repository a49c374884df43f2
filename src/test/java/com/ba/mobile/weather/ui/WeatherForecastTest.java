package com.ba.mobile.weather.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.AppSignIn;
import com.ba.mobile.R;
import com.ba.mobile.activity.launch.LaunchActivity;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;

/**
 * Destination weather: for the signed-in member's next flight, home's arrival info shows the arrival
 * day's weather, and a tap on it opens the forecast screen, which lists the days of
 * the weather service's forecast for the arrival city, the arrival day opened with its description,
 * and a tap on another day opens that day instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.StartupActions", "net.zetetic.database.sqlcipher"}, shadows = com.ba.mobile.SqlCipherStandIn.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the sign-in's HTTPS on the JDK's TLS (AppSignIn)
public class WeatherForecastTest {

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
    public void homesArrivalWeatherOpensTheArrivalCitysForecast() throws Exception {
        // Chiara Rossi holds booking CHK246: BA1440 London-Edinburgh, landing within the day.
        LaunchActivity home = AppSignIn.signIn(AppSignIn.startApp(), "chiara.rossi@mail.example", "chiara-pass");

        // Home's arrival info shows the flight's arrival and the arrival day's weather.
        View arrival = home.findViewById(R.id.arrivalInfoHome);
        View arrivalWeather = arrival.findViewById(R.id.weatherLL);
        for (int waited = 0; !(arrival.getVisibility() == View.VISIBLE && arrivalWeather.getVisibility() == View.VISIBLE) && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals("home shows no arrival weather", View.VISIBLE, arrivalWeather.getVisibility());
        assertEquals(View.VISIBLE, arrival.getVisibility());
        String airport = ((TextView) arrival.findViewById(R.id.airportLabelView)).getText().toString();
        assertTrue(airport, airport.contains("Edinburgh"));
        String temperature = ((TextView) arrival.findViewById(R.id.temperatureView)).getText().toString();
        assertTrue(temperature, temperature.matches("-?[0-9]+°C"));

        // Home opened the what's new screen on its start: only the tap's screen counts.
        while (shadowOf(home).getNextStartedActivity() != null) {
            ShadowLooper.idleMainLooper();
        }
        arrivalWeather.performClick();
        Intent opened = null;
        for (int waited = 0; opened == null && waited < 5_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            opened = shadowOf(home).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("the arrival weather opened no screen", opened);
        assertEquals(WeatherForecastActivity.class.getName(), opened.getComponent().getClassName());

        WeatherForecastActivity weather = Robolectric.buildActivity(WeatherForecastActivity.class, opened).setup().get();
        RecyclerView list = weather.findViewById(R.id.weatherList);
        for (int waited = 0; (list.getAdapter() == null || list.getAdapter().getItemCount() < 2 || list.getChildCount() == 0) && waited < 15_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertNotNull("no forecast shown", list.getAdapter());
        // The screen as laid out gives the forecast's rows room.
        assertTrue("no forecast row on the screen", list.getChildCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        // Five days of forecast and the link to the weather service's page.
        assertEquals("five forecast days and the link row", 6, list.getAdapter().getItemCount());
        assertEquals(1, count(list, R.id.cdDescription));
        View arrivalDay = list.getChildAt(indexOf(list, R.id.cdDescription));
        TextView min = arrivalDay.findViewById(R.id.cdMin);
        assertTrue(min.getText().toString(), min.getText().toString().matches("-?[0-9]+°C"));
        assertEquals(View.VISIBLE, arrivalDay.findViewById(R.id.cdPlaneIcon).getVisibility());
        // The arrival day's description tells that day's weather.
        String weatherOnArrival = arrivalDay.findViewById(R.id.cdIcon).getContentDescription().toString();
        String description = ((TextView) arrivalDay.findViewById(R.id.cdDescription)).getText().toString();
        assertTrue(description, description.contains(weatherOnArrival.toLowerCase()));

        // A tap on another day opens it and closes the arrival day.
        int other = indexOf(list, R.id.ndDate);
        String otherDay = ((TextView) list.getChildAt(other).findViewById(R.id.ndDate)).getText().toString();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        list.getChildAt(other).findViewById(R.id.normalDay).performClick();
        for (int waited = 0; list.getChildAt(other).findViewById(R.id.cdDescription) == null && waited < 5_000; waited += 100) {
            ShadowLooper.idleMainLooper();
            list.layout(0, 0, 1080, 5000);
            Thread.sleep(100);
        }
        assertEquals(otherDay, ((TextView) list.getChildAt(other).findViewById(R.id.cdDate)).getText().toString());
        assertEquals(1, count(list, R.id.cdDescription));
    }

    private static int indexOf(RecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                return i;
            }
        }
        throw new AssertionError("no row holds " + list.getResources().getResourceEntryName(id));
    }

    private static int count(RecyclerView list, int id) {
        int found = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                found++;
            }
        }
        return found;
    }
}
