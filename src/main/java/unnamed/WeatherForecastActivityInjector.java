/*
 * Declares one method, which receives the weather forecast activity to inject into.
 */
package unnamed;

import com.ba.mobile.weather.ui.WeatherForecastActivity;

public interface WeatherForecastActivityInjector {
    void injectWeatherForecastActivity(WeatherForecastActivity activity);
}
