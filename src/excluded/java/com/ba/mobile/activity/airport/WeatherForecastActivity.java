/*
 * Shows the weather forecast for one flight, chosen by the flight id and booking reference in the
 * launching intent together with the session's user id. onCreate looks the forecast up through
 * ForecastFinder and either closes the screen when nothing is found or passes its details to
 * showDetails. The forecast is kept in a field that WeatherForecastFragment reads back through
 * getForecast. onPause stamps the pause time, and onResume uses that stamp to close a screen left
 * in the background too long.
 */
package com.ba.mobile.activity.airport;

import android.os.Bundle;
import android.view.Menu;

import com.ba.mobile.enums.IntentExtraEnum;

import unnamed.BaseActivity;
import unnamed.Clock;
import unnamed.Forecast;
import unnamed.ForecastFinder;
import unnamed.LayoutIds;
import unnamed.Logger;
import unnamed.MenuIds;
import unnamed.AppScreen;
import unnamed.Section;
import unnamed.Session;

public class WeatherForecastActivity extends BaseActivity {

    /**
     * Null until onCreate finds a forecast, and it stays null when the lookup returns nothing or
     * throws.
     */
    public Forecast forecast;

    /**
     * The time this activity was paused, in milliseconds.
     */
    public long lastPausedTime = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(LayoutIds.weather_forecast_act);

            String flightId = getIntent().getStringExtra(IntentExtraEnum.FLIGHT_ID.key);
            String bookingRef = getIntent().getStringExtra(IntentExtraEnum.BOOKING_REFERENCE.key);

            forecast = ForecastFinder.find(Session.get().getUserId(), flightId, bookingRef);
            // With no forecast there is nothing to show, so the activity closes instead of
            // rendering an empty screen.
            if (forecast == null) {
                finish();
            } else {
                showDetails(forecast.getDetails());
            }
        } catch (Exception e) {
            // Failures are only logged, so the screen stays open with the layout set but possibly
            // without details.
            Logger.error(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pause time is recorded even if the activity is later destroyed; onResume only reads
        // it.
        lastPausedTime = Clock.now();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // lastPausedTime stays 0 until the first onPause, so the first resume after creation
            // never closes the screen. 43200000 ms is 12 × 3,600,000 ms, so a pause at 1,000 and a
            // resume at 43,201,001 gives 43,200,001, which is over the limit.
            long now = Clock.now();
            // close the screen when it was paused for more than 12 hours
            if (lastPausedTime > 0L && now - lastPausedTime > 43200000L) {
                finish();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public Section getSection() {
        return Section.MANAGE_MY_FLIGHTS;
    }

    @Override
    public AppScreen getScreen() {
        return AppScreen.WEATHER;
    }

    public Forecast getForecast() {
        return forecast;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes Android display the inflated menu.
        getMenuInflater().inflate(MenuIds.empty, menu);
        return true;
    }

}
