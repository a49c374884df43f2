package unnamed;

import com.ba.mobile.weather.ui.WeatherForecastFragment;

/**
 * Has a single method that receives the fragment to inject into.
 */
public interface WeatherForecastFragmentInjector {
    void injectWeatherForecastFragment(WeatherForecastFragment fragment);
}
